// Stand-in for kotlin-reflect (the Kotlin descriptor model, renamed by the shrinker; kotlin-reflect is not on the class path): a classifier that resolves to its class descriptor.
package resolve;

public interface ParameterHolder {
    declarations.ClassDescriptor getClassDescriptor();
}
