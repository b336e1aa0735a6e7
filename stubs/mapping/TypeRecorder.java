// Stand-in for TypeRecorder, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package mapping;

public interface TypeRecorder {
    default void record(types.KotlinType a0, Object a1, jvmtype.TypeMappingMode a2) {}
}
