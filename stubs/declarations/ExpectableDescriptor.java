// Stand-in for kotlin-reflect (the Kotlin descriptor model, renamed by the shrinker; kotlin-reflect is not on the class path): MemberDescriptor's expect flag.
package declarations;

public interface ExpectableDescriptor {
    boolean isExpect();
}
