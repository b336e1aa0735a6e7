// Stand-in for renamed kotlin-reflect signature building, used by app/util3/AppUtils.kt.
package factories;

public final class DescriptorFactory {
    public static jvmtype.JvmTypeMapper defaultName = new jvmtype.JvmTypeMapper();

    /** A member signature: the class's internal name, a dot, the JVM descriptor. */
    public static String formatWith(Object className, String descriptor) { return className + "." + descriptor; }
}
