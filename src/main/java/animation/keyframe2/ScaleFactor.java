/*
 * Mutable pair of x and y scale factors that defaults to 1 on both axes.
 */
package animation.keyframe2;

/**
 * Scale factor functions.
 */
public final class ScaleFactor
{
    public float scaleX;
    public float scaleY;

    public ScaleFactor()
    {
        this(1.0F, 1.0F);
    }

    public ScaleFactor(float scaleX, float scaleY)
    {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public final String toString()
    {
        // Prints as, for example, "2.0x3.0".
        return this.scaleX + "x" + this.scaleY;
    }
}
