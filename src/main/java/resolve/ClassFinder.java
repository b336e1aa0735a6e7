/*
 * Looks up a class by id through one class loader. When SdkUtils.readKotlinMetadata returns an
 * entry for the class, wraps that ClassEntry in a ModeChangeListener. A missing class or a null
 * entry gives null.
 */
package resolve;

import app.backup.SdkUtils;

import binaryclass.ModeChangeListener;
import binaryclass.ResultCallback2;

import caching.ResourceCache;

import names.ClassIdHolder;

public final class ClassFinder implements ResultCallback2 {
    public final ClassLoader loader;
    public final ResourceCache cache;

    public ClassFinder(ClassLoader classLoader) {
        this.loader = classLoader;
        this.cache = new ResourceCache();
    }

    /**
     * Relative name Outer.Inner becomes Outer$Inner and gains the package prefix unless the
     * package is root, giving a.b.Outer$Inner. Class.forName runs with initialize false, so static
     * initializers are not triggered by the lookup.
     */
    public final ModeChangeListener resolveEntry(ClassIdHolder classId) {
        String className = classId.getRelativeName().asString().replace('.', '$');
        if (!classId.getPackageName().isRoot()) {
            className = classId.getPackageName() + "." + className;
        }

        Class<?> type = null;
        try {
            type = Class.forName(className, false, this.loader);
        } catch (ClassNotFoundException ignored) {
        }
        ModeChangeListener moduleHolder = null;
        if (type != null) {
            ClassEntry entry = SdkUtils.readKotlinMetadata(type);
            if (entry != null) moduleHolder = new ModeChangeListener(entry);
        }
        return moduleHolder;
    }
}
