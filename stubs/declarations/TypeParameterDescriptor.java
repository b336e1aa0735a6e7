// Stand-in for kotlin-reflect (the Kotlin descriptor model, renamed by the shrinker; kotlin-reflect is not on the class path): TypeParameterDescriptor: its index among the owner's type parameters.
package declarations;

public class TypeParameterDescriptor extends ClassifierDescriptor {
    public int index;

    public int getIndex() {
        return index;
    }
}
