// Stand-in for MaskKeys, a Lottie internal (the Pangle SDK's Lottie fork, renamed); only the members the bundled code calls.
package lottieparse;

public enum MaskKeys {
    INSTANCE;
}
