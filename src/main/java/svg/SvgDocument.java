package svg;

import com.caverock.androidsvg.SVG;

/** A parsed SVG document (the served AndroidSVG's SVG). */
public final class SvgDocument {
    public final SVG svg;

    public SvgDocument(SVG svg) {
        this.svg = svg;
    }
}
