/*
 * Type checker bound to one pair of declarations under comparison. Identical type constructors are
 * equal. Otherwise two constructors match only when both stand for type parameters that
 * OverridingUtil judges equal, with a DescriptorEquality over the same pair deciding callable
 * owners.
 */
package descriptors;

import checker.TypeChecker;
import declarations.ClassifierDescriptor;
import declarations.DeclarationDescriptor;
import declarations.TypeParameterDescriptor;
import runtime.Intrinsics;
import types.TypeConstructor;

public final class TypeEqualityChecker implements TypeChecker {
    /**
     * Passed on as allowOverrideEqualityForVisibility whenever type parameters are compared.
     */
    public final boolean allowOverride;
    public final DeclarationDescriptor left;
    public final DeclarationDescriptor right;

    public TypeEqualityChecker(DeclarationDescriptor left2, DeclarationDescriptor right2, boolean allowOverride2) {
        this.allowOverride = allowOverride2;
        this.left = left2;
        this.right = right2;
    }

    @Override // checker.TypeChecker
    public final boolean areEqualTypes(TypeConstructor first, TypeConstructor second) {
        if (Intrinsics.areEqual(first, second)) {
            return true;
        }
        ClassifierDescriptor firstDecl = first.getDeclarationDescriptor();
        ClassifierDescriptor secondDecl = second.getDeclarationDescriptor();
        // Differing constructors that aren't both type parameters, such as two classes, are never
        // equal here.
        if (!(firstDecl instanceof TypeParameterDescriptor) || !(secondDecl instanceof TypeParameterDescriptor)) {
            return false;
        }
        return OverridingUtil.INSTANCE.areTypeParamsEqual((TypeParameterDescriptor) firstDecl, (TypeParameterDescriptor) secondDecl, this.allowOverride, new DescriptorEquality(this.left, this.right));
    }
}
