// Stand-in for kotlin-reflect (the Kotlin descriptor model, renamed by the shrinker): DescriptorUtils helpers: the declaration a function resolves to and a class id.
package naming;

public final class ClassIdUtils {
    public static model.FunctionNode resolveDeclaration(model.FunctionNode function) {
        return function.getOriginal();
    }

    public static Object getClassId(model.ClassDescriptor descriptor) {
        return descriptor == null ? null : descriptor.getClass().getName();
    }
}
