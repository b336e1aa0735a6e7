// Stand-in for kotlin-reflect (the Kotlin descriptor model, renamed by the shrinker): a Java method descriptor that overrides a Kotlin function.
package overrides;

public class OverrideFunction extends model.CallableDescriptor {
    public Object original = this;

    public Object getOriginal() {
        return original;
    }
}
