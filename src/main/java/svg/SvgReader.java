package svg;

import com.caverock.androidsvg.SVG;

import java.io.InputStream;

/** Reads an SVG document with the served AndroidSVG parser. */
public final class SvgReader {
    public SvgDocument read(InputStream inputStream) throws SvgLoadException {
        try {
            return new SvgDocument(SVG.getFromInputStream(inputStream));
        } catch (Exception e) {
            throw new SvgLoadException(e);
        }
    }
}
