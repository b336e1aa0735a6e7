/*
 * Pairs a Java class with its ClassMetadata as a BinaryClass. equals and hashCode use the class
 * alone and ignore the metadata, so two entries for one class compare equal.
 */
package resolve;

import binaryclass.BinaryClass;

import app.click.ClickHelper;

import metadata.ClassMetadata;

public final class ClassEntry implements BinaryClass {
    public final Class type;
    public final ClassMetadata source;

    public ClassEntry(Class type, ClassMetadata source) {
        this.type = type;
        this.source = source;
    }

    /**
     * For the binary name a.b.Outer$Inner this gives a/b/Outer$Inner.class: only dots become
     * slashes and '$' is kept.
     */
    public final String getResourcePath() {
        String strReplace = this.type.getName().replace('.', '/');
        return strReplace.concat(".class");
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ClassEntry) {
            Class<?> cls = ((ClassEntry) obj).type;
            if (ClickHelper.areEqual(type, cls)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return type.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        org.apache.commons.io.LayoutAndStringHelpers.appendSimpleName(ClassEntry.class, builder, ": ");
        return builder.append(type).toString();
    }
}
