// Stand-in for KeyframesParser, a Lottie internal (the Pangle SDK's Lottie fork, renamed); only the members the bundled code calls.
package keyframes;

public class KeyframesParser {
    public KeyframesParser() {}
    public static Object parse(android.util.JsonReader a0, com.bytedance.adsdk.LD.r_2 a1, int a2, Object a3, boolean a4) { return null; }
}
