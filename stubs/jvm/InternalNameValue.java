// Stand-in for kotlin-reflect (the Kotlin descriptor model, renamed by the shrinker): JvmType.Object (by internal name).
package jvm;

public class InternalNameValue extends PrimitiveKind {
    public String internalName;
}
