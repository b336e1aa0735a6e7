// Stand-in for kotlin-reflect (the Kotlin descriptor model, renamed by the shrinker): JvmType.Primitive.
package jvm;

public class TypeDescriptor extends PrimitiveKind {
    public kinds.ArrayKindEnum kind;
}
