/*
 * Turns a ClassRequest's class id into a loaded ReflectClass through one class loader, returning
 * null when the loader cannot find the class.
 */
package resolve;

import lookup.ClassRequest;
import lookup.ControllerHolder;

import names.ClassIdHolder;
import names.FqNameValue;

import reflection.ReflectClass;

public final class ClassResolver implements ControllerHolder {
    public final ClassLoader loader;

    public ClassResolver(ClassLoader classLoader) {
        this.loader = classLoader;
    }

    public final ReflectClass resolveClass(ClassRequest javaClass) {
        ClassIdHolder classId = javaClass.classId;
        FqNameValue packageName = classId.getPackageName();
        // Nested classes are separated by '$' in binary names
        String className = classId.getRelativeName().asString().replace('.', '$');
        // A class in the root package takes no prefix or leading dot, so Top stays Top.
        if (!packageName.isRoot()) {
            className = packageName.asString() + "." + className;
        }

        Class<?> type = null;
        try {
            // Loading without initialization keeps static initializers from running just for a
            // lookup.
            type = Class.forName(className, false, this.loader);
        } catch (ClassNotFoundException ignored) {
        }
        return type != null ? new ReflectClass(type) : null;
    }
}
