// Stand-in for kotlin-reflect's lazy Java class member scope (LazyJavaClassMemberScope and the types it
// works with; renamed by the shrinker, kotlin-reflect is not on the class path): the members the copies in
// src/main/java/app/descriptor call, with a small working model of fields, properties and types.
package app.descriptor

import app.types.KotlinType
import app.types.TypeUsage
import java.lang.reflect.Field
import java.lang.reflect.Member
import java.lang.reflect.Type

/** A member name. */
class NameFactory(@JvmField val name: String) {
    override fun toString() = name
}

/** The descriptor a delegate hands back. */
open class ResultDescriptor

/** A scope that answers member lookups in place of the class's own registry. */
open class MemberDelegate {
    open fun callback(name: NameFactory): Any? = null
    open fun members(name: NameFactory): Any = emptyList<Any?>()
}

/** A Java method of the class. */
class MethodMember(@JvmField val method: java.lang.reflect.Method)

/** A Java field of the class, as the member an annotation owner reads. */
class ReflectFieldMember(@JvmField val field: Field) : execution.ExecutionConfig() {
    val member: Member get() = this.field
    val type: Any? get() = this.field.type
    val name: String get() = this.field.name
}

/** The class's Java members by name. */
class BroadcastRegistry(@JvmField val type: Class<*>) {
    fun find(name: NameFactory): Any? =
        type.declaredFields.firstOrNull { it.name == name.name }?.let { ReflectFieldMember(it) }

    fun members(name: NameFactory): Any =
        type.declaredMethods.filter { it.name == name.name }.map { MethodMember(it) }
}

class Components {
    @JvmField var hierarchyResolver: Any? = HierarchyResolver()
    @JvmField var resolverCache: Any? = ResolverCache()
}

class TypeResolver {
    fun resolveType(token: TypeToken, preservation: TypePreservation): KotlinType = KotlinType(token.type, false)
}

/** The resolution context of a class. */
class Context : calls.CallSite() {
    @JvmField val components = Components()
    @JvmField val typeResolver = TypeResolver()
}

class HierarchyResolver {
    /** The source element of a member. */
    fun wrap(member: Any?): Any? = member
}

class ResolverCache {
    companion object {
        fun throwNullArgument(index: Int) {
            throw NullPointerException("Argument $index must not be null")
        }
    }
}

class TypeToken(@JvmField val type: Type)

class TypePreservation(@JvmField val usage: TypeUsage, @JvmField val flags: Int)

object ClassFlags {
    const val PUBLIC = 1
}

object ArrayPolicy {
    @JvmField val NONE = Any()
}

object DescriptorErrors {
    @JvmField var errorCode = 0

    fun throwNullDescriptor(code: Int) {
        errorCode = code
        throw IllegalStateException("Descriptor is null ($code)")
    }
}

object KnownClassIds {
    @JvmField val UNIT = Unit::class.java
}

object GeneralUtils {
    fun toTypeToken(type: Type): TypeToken = TypeToken(type)
}

object ArrayComparator {
    fun createDefault(usage: TypeUsage, a: Boolean, b: Boolean, c: Any?, mask: Int): TypePreservation = TypePreservation(usage, mask)
}

object BuiltInTypes {
    fun isAny(type: KotlinType): Boolean = type.type == Any::class.java
    fun isSpecial(type: KotlinType, classId: Class<*>): Boolean = type.type == classId
}

object SpecialTypes {
    fun isSpecial(type: KotlinType): Boolean = type.type == Void.TYPE
}

object AdIntentLauncher {
    /** Value (inline) classes only come from Kotlin; a Java field type never is one. */
    fun isValueClass(type: KotlinType): Boolean = false
}

class BuiltIns {
    fun anyType() = KotlinType(Any::class.java, false)
    fun nullableAnyType() = KotlinType(Any::class.java, true)
    fun classType(name: String) = ClassTypeRef(name)

    class ClassTypeRef(@JvmField val name: String) {
        fun defaultType() = KotlinType(Class.forName("java.lang.$name"), false)
    }
}

object ClassIdUtils {
    fun fromDescriptor(descriptor: PropertyDescriptor): BuiltIns = BuiltIns()
}

class TypeChecker {
    /** Java assignability of the erased classes; null is a subtype only of a nullable type. */
    fun isSubtype(sub: KotlinType, sup: KotlinType): Boolean {
        val a = sub.type as? Class<*> ?: return false
        val b = sup.type as? Class<*> ?: return false
        return b.isAssignableFrom(a) && (!sub.nullable || sup.nullable)
    }

    companion object {
        @JvmField val INSTANCE = TypeChecker()
    }
}

/** A property made from a Java field. */
class PropertyDescriptor(
    @JvmField val container: Any?,
    @JvmField val callContext: Any?,
    @JvmField val visibility: Any?,
    @JvmField val isVar: Boolean,
    @JvmField val name: Any?,
    @JvmField val source: Any?,
    @JvmField val isConst: Boolean,
) {
    @JvmField var type: KotlinType? = null
    @JvmField var isFinalized = false
    @JvmField var initializer: Any? = null

    fun initialize(getter: Any?, setter: Any?, backingField: Any?, delegateField: Any?) {}

    fun setType(type: KotlinType, typeParameters: Any?, dispatchReceiver: Any?, extensionReceiver: Any?, contextReceivers: Any?) {
        this.type = type
    }

    fun setInitializer(compileTime: Any?, lazyValue: Any?) {
        initializer = lazyValue
    }

    companion object {
        fun create(container: Any?, callContext: Any?, visibility: Any?, isVar: Boolean, name: Any?, source: Any?, isConst: Boolean) =
            PropertyDescriptor(container, callContext, visibility, isVar, name, source, isConst)
    }
}

/** The lazy compile-time initializer of a constant property: the static field's value. */
class ColorClickListener(@JvmField val block: TransactionBlock, @JvmField val member: ReflectFieldMember, @JvmField val descriptor: PropertyDescriptor) : () -> Any? {
    override fun invoke(): Any? = member.field.apply { isAccessible = true }.get(null)
}

/** The member scope of one Java class: finds fields and methods and builds their descriptors. */
open class TransactionBlock(@JvmField val type: Class<*>) {
    @JvmField var delegate: MemberDelegate? = null
    @JvmField val context = Context()
    private val registry = BroadcastRegistry(type)

    fun registry(): Any = registry
    fun container(): Any = type
    fun receiver(): Any? = null
    fun build(method: MethodMember?): Any? = method?.method
    fun accept(descriptor: Any?): Boolean = descriptor != null
    open fun attach(result: ArrayList<Any?>, name: NameFactory) {}
    open fun loadDefault(flags: Int, filter: Any?): Any? = registry
    open fun loadLazy(): Any? = registry
}
