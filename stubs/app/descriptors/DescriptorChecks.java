// Stand-in for a renamed kotlin-reflect descriptor consistency check, used by app/util3/AppUtils.kt.
package app.descriptors;

public final class DescriptorChecks {
    /** Throws: the type's argument count does not match the declaration. */
    public static void verifyDescriptor(Object descriptor) {
        throw new IllegalStateException("Type arguments do not match the declaration " + descriptor);
    }
}
