// Stand-in for kotlin-reflect (the Kotlin descriptor model, renamed by the shrinker; kotlin-reflect is not on the class path): CallableMemberDescriptor: its kind and the members it overrides.
package declarations;

public class CallableMemberDescriptor extends ClassContainer {
    public CallableMemberKind kind = CallableMemberKind.DECLARATION;
    public final java.util.Collection overridden = new java.util.ArrayList();

    public CallableMemberKind getKind() {
        return kind;
    }

    public java.util.Collection getOverridden() {
        return overridden;
    }
}
