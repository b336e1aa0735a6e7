// Stand-in for kotlin-reflect (the Kotlin descriptor model, renamed by the shrinker): JvmType (the JVM type a Kotlin type maps to).
package jvm;

public class PrimitiveKind {
}
