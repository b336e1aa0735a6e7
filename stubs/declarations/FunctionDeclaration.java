// Stand-in for kotlin-reflect (the Kotlin descriptor model, renamed by the shrinker): FunctionDescriptor's value parameters.
package declarations;

public interface FunctionDeclaration {
    java.util.List getValueParameters();
}
