// Stand-in for a renamed wearable DataMap, used by app/util3/AppUtils.kt.
package structs;

public class StructMap {
    public final java.util.HashMap<String, Object> map = new java.util.HashMap<>();
}
