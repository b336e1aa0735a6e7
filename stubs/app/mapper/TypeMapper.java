// Stand-in for the renamed kotlinx-serialization serializers module, used by app/util3/AppUtils.kt.
package app.mapper;

public class TypeMapper {
    public final java.util.Map<Object, serialization.KSerializer> serializers = new java.util.HashMap<>();
}
