// Stand-in for the renamed kotlin-reflect map from Kotlin to Java class ids, used by app/util3/AppUtils.kt.
package classids;

public final class ClassIdMapper {
    public static String prefix = "";
    public static final java.util.Map<Object, Object> CLASS_IDS = new java.util.HashMap<>();

    /** The Java class id mapped to the Kotlin name, or null. */
    public static Object getClassId(Object kotlinName) { return CLASS_IDS.get(kotlinName); }
}
