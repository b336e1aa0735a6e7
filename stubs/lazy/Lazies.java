// Stand-in for kotlin's lazy(mode, initializer) as the shrunk copies name it: the served kotlin Lazy.
package lazy;

public final class Lazies {
    public static kotlin.Lazy create(modes.ReactiveMode mode, kotlin.jvm.functions.Function0 initializer) {
        return kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.valueOf(mode.name()), initializer);
    }
}
