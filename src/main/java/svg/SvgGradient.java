package svg;

import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.List;

public abstract class SvgGradient extends SvgElement implements SvgParent {
    public Boolean boundingBoxUnits;
    public Matrix gradientTransform;
    public SvgGradientSpread spreadMethod;
    public String href;
    public List stops;

    public SvgGradient() {
        this.stops = new ArrayList();
    }

    @Override
    public final void addChild(SvgNode el) throws SvgParseException {
        // Only SvgGradientStop children are kept, as stops. Any other node throws, naming its
        // tag in the message.
        if (el instanceof SvgGradientStop) {
            this.stops.add(el);
            return;
        }
        throw new SvgParseException("Gradient elements cannot contain " + el + " elements.");
    }

    @Override
    public final List getChildren() {
        // Returns the live stops list, not a copy.
        return this.stops;
    }
}
