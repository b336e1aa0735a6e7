// Stand-in for MatteType, a Lottie internal (the Pangle SDK's Lottie fork, renamed); only the members the bundled code calls.
package layer;

public enum MatteType {
    NONE, ADD, INVERT, LUMA, LUMA_INVERTED, UNKNOWN;
}
