// Stand-in for kotlin-reflect (the Kotlin descriptor model, renamed by the shrinker; kotlin-reflect is not on the class path): CallableMemberDescriptor.Kind.
package declarations;

public enum CallableMemberKind {
    DECLARATION, FAKE_OVERRIDE, DELEGATION, SYNTHESIZED
}
