/*
 * Decides whether two descriptors denote the same declaration, with leniency for overrides.
 * Classes match by type constructor and type parameters by index within matching owners. Other
 * declarations match by name, container, hidden status and overridability in both directions.
 * areDescriptorsEqual and equalsInContext call each other to climb the containment chain until a
 * callable parent hands the decision to a supplied equality function. The singleton also acts as a
 * TypeChecker comparing constructors with equals.
 */
package descriptors;

import checker.TypeChecker;
import collections.ArrayUtils;
import declarations.CallableMemberDescriptor;
import declarations.CallableMemberKind;
import declarations.ClassContainer;
import declarations.ClassDescriptor;
import declarations.ClassLiteralDescriptor;
import declarations.ClassifierDescriptor;
import declarations.DeclarationDescriptor;
import declarations.ExpectableDescriptor;
import declarations.SourceElement;
import declarations.TypeParameterDescriptor;
import functions.EqualityFunction;
import impl.ClassLiteralRef;
import runtime.Intrinsics;
import types.TypeConstructor;

public final class OverridingUtil implements TypeChecker {
    /**
     * Shared stateless instance; TypeEqualityChecker reaches areTypeParamsEqual through it.
     */
    public static final OverridingUtil INSTANCE = new OverridingUtil();

    /**
     * Always throws IllegalArgumentException naming the parameter: index 1 reports "b" and any
     * other index reports "a", so callers pass 0 for the first argument and 1 for the second.
     */
    public static void reportNullArgument(int index) {
        Object[] args = new Object[3];
        if (index != 1) {
            args[0] = "a";
        } else {
            args[0] = "b";
        }
        args[1] = "kotlin/reflect/jvm/internal/impl/resolve/OverridingUtil$1";
        args[2] = "equals";
        String message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", args);
        throw new IllegalArgumentException(message);
    }

    /**
     * Follows fake overrides back through the first overridden member at each step and returns the
     * source of the first real declaration. A fake override with no overridden members yields
     * null, and a non-callable descriptor returns its own source.
     */
    public static SourceElement findSource(DeclarationDescriptor descriptor) {
        DeclarationDescriptor declarationDescriptor = descriptor;
        while (declarationDescriptor instanceof CallableMemberDescriptor) {
            CallableMemberDescriptor callable = (CallableMemberDescriptor) declarationDescriptor;
            if (callable.getKind() != CallableMemberKind.FAKE_OVERRIDE) {
                break;
            }
            declarationDescriptor = (CallableMemberDescriptor) ArrayUtils.firstOrNull(callable.getOverridden());
            if (declarationDescriptor == null) {
                return null;
            }
        }
        return declarationDescriptor.getSource();
    }

    @Override // checker.TypeChecker
    public boolean areEqualTypes(TypeConstructor first, TypeConstructor second) {
        if (first == null) {
            reportNullArgument(0);
            // Not reached, because reportNullArgument always throws; it only closes the branch.
            throw null;
        }
        if (second == null) {
            reportNullArgument(1);
            throw null;
        }
        return first.equals(second);
    }

    /**
     * Dispatches on kind: class descriptors compare by type constructor and type parameters
     * compare strictly. Other declarations go through the override checks below, class literals
     * compare by wrapped value, and anything else uses plain equality.
     */
    public boolean areDescriptorsEqual(ClassContainer first, ClassContainer second, boolean allowOverrideProtected, boolean allowSubstitutions) {
        Object secondValue = second;
        Object firstValue = first;
        if (first instanceof ClassDescriptor && second instanceof ClassDescriptor) {
            ClassifierDescriptor firstClassifier = (ClassDescriptor) first;
            ClassifierDescriptor secondClassifier = (ClassDescriptor) second;
            return Intrinsics.areEqual(firstClassifier.getTypeConstructor(), secondClassifier.getTypeConstructor());
        }
        if (first instanceof TypeParameterDescriptor && second instanceof TypeParameterDescriptor) {
            return areTypeParamsEqual((TypeParameterDescriptor) first, (TypeParameterDescriptor) second, allowOverrideProtected, StrictEqualityFunctions.INSTANCE);
        }
        if (first instanceof DeclarationDescriptor && second instanceof DeclarationDescriptor) {
            DeclarationDescriptor firstDeclaration = (DeclarationDescriptor) first;
            DeclarationDescriptor secondDeclaration = (DeclarationDescriptor) second;
            if (!Intrinsics.areEqual(firstDeclaration, secondDeclaration)) {
                // Distinct declarations must share a name and have matching expect flags when
                // allowSubstitutions is set. Their containers must differ, or be the same with
                // allowOverrideProtected and one shared source. Neither may be hidden, and their
                // containers must be equal in context.
                if (Intrinsics.areEqual(firstDeclaration.getName(), secondDeclaration.getName())
                        && (!allowSubstitutions || !(firstDeclaration instanceof ExpectableDescriptor) || !(secondDeclaration instanceof ExpectableDescriptor)
                        || ((ExpectableDescriptor) firstDeclaration).isExpect() == ((ExpectableDescriptor) secondDeclaration).isExpect())
                        && (!Intrinsics.areEqual(firstDeclaration.getContainingDeclaration(), secondDeclaration.getContainingDeclaration())
                        || allowOverrideProtected && Intrinsics.areEqual(findSource(firstDeclaration), findSource(secondDeclaration)))
                        && !DescriptorUtils.isHidden(firstDeclaration) && !DescriptorUtils.isHidden(secondDeclaration)
                        && equalsInContext(first, second, EqualityFunctions.DEFAULT, allowOverrideProtected)) {
                    TypeEqualityChecker typeChecker = new TypeEqualityChecker(firstDeclaration, secondDeclaration, allowOverrideProtected);
                    OverridabilityResolver overridabilityChecker = new OverridabilityResolver(typeChecker);
                    // Only OVERRIDABLE in both directions counts as equal, so the reversed pair is
                    // checked as well.
                    OverridabilityResult result = overridabilityChecker.check(firstDeclaration, secondDeclaration, null, true).getResult();
                    OverridabilityResult overridable = OverridabilityResult.OVERRIDABLE;
                    if (result == overridable && overridabilityChecker.check(secondDeclaration, firstDeclaration, null, true).getResult() == overridable) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }
        if (first instanceof ClassLiteralDescriptor && second instanceof ClassLiteralDescriptor) {
            firstValue = ((ClassLiteralRef) first).value;
            secondValue = ((ClassLiteralRef) second).value;
        }
        return Intrinsics.areEqual(firstValue, secondValue);
    }

    /**
     * Distinct type parameters match only with different but context-equal owners and the same
     * index. For example, parameter 0 of f in A matches parameter 0 of f in B if the two f's
     * compare equal, but parameter 1 of either does not.
     */
    public boolean areTypeParamsEqual(TypeParameterDescriptor first, TypeParameterDescriptor second, boolean allowOverrideEqualityForVisibility, EqualityFunction equalityFn) {
        if (Intrinsics.areEqual(first, second)) {
            return true;
        }
        if (Intrinsics.areEqual(first.getContainingDeclaration(), second.getContainingDeclaration()) || !equalsInContext(first, second, equalityFn, allowOverrideEqualityForVisibility) || first.getIndex() != second.getIndex()) {
            return false;
        }
        return true;
    }

    public boolean equalsInContext(ClassContainer first, ClassContainer other, EqualityFunction equalityFn, boolean allowOverrideEqualityForVisibility) {
        ClassContainer thisParent = first.getContainingDeclaration();
        ClassContainer otherParent = other.getContainingDeclaration();
        // With neither parent a callable member, the parents are compared recursively with
        // substitutions allowed; if either one is callable, equalityFn decides.
        if (!(thisParent instanceof CallableMemberDescriptor) && !(otherParent instanceof CallableMemberDescriptor)) {
            return areDescriptorsEqual(thisParent, otherParent, allowOverrideEqualityForVisibility, true);
        }
        return (Boolean) equalityFn.invoke(thisParent, otherParent);
    }
}
