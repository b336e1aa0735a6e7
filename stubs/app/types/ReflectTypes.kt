// Stand-in for kotlin-reflect's types as the shrunk copies in src/main/java/app/descriptor name them:
// KotlinType (an erased Java type with its nullability), TypeNullability, TypeUsage.
package app.types

open class KotlinType(@JvmField val type: java.lang.reflect.Type, @JvmField val nullable: Boolean)

object TypeNullability {
    fun isMarkedNullable(type: KotlinType): Boolean = type.nullable
}

enum class TypeUsage { SUPERTYPE, COMMON }
