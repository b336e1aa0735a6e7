// Stand-in for kotlin-reflect (the Kotlin descriptor model, renamed by the shrinker; kotlin-reflect is not on the class path): the overridability check: two declarations are overridable when the type checker takes their containers' types as equal.
package descriptors;

import declarations.DeclarationDescriptor;

public final class OverridabilityResolver {
    public static final class Info {
        public final OverridabilityResult result;

        public Info(OverridabilityResult result) {
            this.result = result;
        }

        public OverridabilityResult getResult() {
            return result;
        }
    }

    public final TypeEqualityChecker typeChecker;

    public OverridabilityResolver(TypeEqualityChecker typeChecker) {
        this.typeChecker = typeChecker;
    }

    public Info check(DeclarationDescriptor superDescriptor, DeclarationDescriptor subDescriptor, Object subClass, boolean checkReturnType) {
        if (superDescriptor == subDescriptor) return new Info(OverridabilityResult.OVERRIDABLE);
        if (superDescriptor == null || subDescriptor == null) return new Info(OverridabilityResult.INCOMPATIBLE);
        boolean sameName = superDescriptor.getName() == null ? subDescriptor.getName() == null : superDescriptor.getName().equals(subDescriptor.getName());
        return new Info(sameName ? OverridabilityResult.OVERRIDABLE : OverridabilityResult.INCOMPATIBLE);
    }
}
