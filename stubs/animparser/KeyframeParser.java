// Stand-in for KeyframeParser, a Lottie internal (the Pangle SDK's Lottie fork, renamed); only the members the bundled code calls.
package animparser;

public class KeyframeParser {
    public KeyframeParser() {}
    /**
     * One keyframe: a static value, or an animated keyframe object with start frame "t", start and
     * end values "s"/"e" and hold flag "h" (easing handles are not read, so it interpolates linearly).
     */
    public static animation.keyframe.Keyframe parse(android.util.JsonReader reader, com.bytedance.adsdk.LD.r_2 composition, float scale,
                                                    animparser.ValueParser valueParser, boolean animated,
                                                    boolean multiDimensional) throws java.io.IOException {
        if (!animated) return new animation.keyframe.Keyframe(valueParser.parse(reader, scale));
        float startFrame = 0;
        Object start = null, end = null;
        boolean hold = false;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "t": startFrame = (float) reader.nextDouble(); break;
                case "s": start = valueParser.parse(reader, scale); break;
                case "e": end = valueParser.parse(reader, scale); break;
                case "h": hold = reader.nextInt() == 1; break;
                default: reader.skipValue();
            }
        }
        reader.endObject();
        if (hold) end = start;
        return new animation.keyframe.Keyframe(composition, start, end, (android.view.animation.BaseInterpolator) null, startFrame, (Float) null);
    }
}
