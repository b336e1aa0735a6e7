// Stand-in for kotlin.LazyThreadSafetyMode as the shrunk copies name it.
package modes;

public enum ReactiveMode {
    SYNCHRONIZED, PUBLICATION, NONE
}
