// Stand-in for kotlin-reflect (the Kotlin descriptor model, renamed by the shrinker): builtin checks: no descriptor here is a builtin.
package builtins;

public final class TypeUtilsKt {
    public static boolean isBuiltinOverride(model.FunctionNode function) {
        return false;
    }

    public static Object getBuiltinClass(model.ClassDescriptor descriptor) {
        return null;
    }
}
