// Stand-in for LayerType, a Lottie internal (the Pangle SDK's Lottie fork, renamed); only the members the bundled code calls.
package layer;

public enum LayerType {
    UNKNOWN, PRE_COMP;
}
