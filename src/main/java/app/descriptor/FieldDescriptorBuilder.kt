/*
 * Builds a property descriptor for a field name, and returns the owner's delegate callback result
 * instead when a delegate exists. Otherwise the registry must yield a reflected field that is not
 * an enum constant. Its modifiers set mutability (non-final means var) and a final-and-static
 * flag. Its generic type is resolved into a Kotlin type and set on the descriptor, and some types
 * also get a ColorClickListener initializer. Null is returned when no usable field is found.
 */
package app.descriptor

import app.keys.ApiKeyProvider
import app.types.KotlinType
import app.types.TypeNullability
import app.types.TypeUsage
import app.util3.AppUtils
import java.lang.reflect.Modifier

class FieldDescriptorBuilder(val owner: TransactionBlock) : Function1<NameFactory, Any?> {
    override fun invoke(p0: NameFactory): Any? {
        val block = this.owner
        val delegate = block.delegate
        if (delegate != null) {
            return delegate.callback(p0) as ResultDescriptor
        }
        // A missing member or an enum constant skips everything below and ends in the null return.
        val member = (block.registry() as BroadcastRegistry).find(p0) as ReflectFieldMember?
        if (member != null && !member.field.isEnumConstant) {
            val isVar = !Modifier.isFinal(member.member.modifiers)
            val context = block.context
            val callContext = AppUtils.createCallContext(context, member)
            val container = block.container()
            val descriptor = PropertyDescriptor.create(
                    container,
                    callContext,
                    ApiKeyProvider.resolve(member.type),
                    isVar,
                    member.name,
                    (context.components.hierarchyResolver as HierarchyResolver).wrap(member),
                    Modifier.isFinal(member.member.modifiers) and Modifier.isStatic(member.member.modifiers)
            )
            // The descriptor is initialized with four null arguments before setType gives it a
            // type further down.
            descriptor.initialize(null, null, null, null)
            val field = member.field
            val typeToken: TypeToken = GeneralUtils.toTypeToken(field.genericType)
            // Resolution of the field's generic type uses a default preservation for
            // TypeUsage.COMMON with both boolean flags off.
            val preservation: TypePreservation = ArrayComparator.createDefault(TypeUsage.COMMON, false, false, null, 7)
            val resolvedType: KotlinType = context.typeResolver.resolveType(typeToken, preservation)
            if ((BuiltInTypes.isAny(resolvedType) || BuiltInTypes.isSpecial(resolvedType, KnownClassIds.UNIT))
                && Modifier.isFinal(member.member.modifiers)
            ) {
                Modifier.isStatic(member.member.modifiers)
            }
            val policy = ArrayPolicy.NONE
            descriptor.setType(resolvedType, policy, block.receiver(), null, policy)
            // setType must have left a type on the descriptor. If none is there, DescriptorErrors
            // reports it and a NullPointerException is thrown.
            val type: KotlinType = descriptor.type ?: run {
                DescriptorErrors.throwNullDescriptor(67)
                throw NullPointerException()
            }
            val errorCode = DescriptorErrors.errorCode
            // Finalized descriptors and value-class types skip the initializer. A non-nullable
            // type other than Any returns early without one unless Any, Number or Any? is a
            // subtype of it, or SpecialTypes marks it special.
            if (!descriptor.isFinalized && !AdIntentLauncher.isValueClass(type)) {
                if (!TypeNullability.isMarkedNullable(type)) {
                    val builtIns = ClassIdUtils.fromDescriptor(descriptor)
                    if (!BuiltInTypes.isAny(type)) {
                        val checker = TypeChecker.INSTANCE
                        if (!checker.isSubtype(builtIns.anyType(), type)
                            && !checker.isSubtype(builtIns.classType("Number").defaultType(), type)
                            && !checker.isSubtype(builtIns.nullableAnyType(), type)
                            && !SpecialTypes.isSpecial(type)
                        ) {
                            (context.components.resolverCache as ResolverCache).javaClass
                            return descriptor
                        }
                    }
                }
                // Nullable types, Any, and the supertype or special cases reach here, and the
                // listener gets the block, member and descriptor.
                descriptor.setInitializer(null, ColorClickListener(block, member, descriptor))
            }
            (context.components.resolverCache as ResolverCache).javaClass
            return descriptor
        }
        return null
    }
}
