// Stand-in for ParameterHolder, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package aliases;

public class ParameterHolder extends declarations.ClassifierDescriptor {
    public types.SimpleType expandedType;
    public ParameterHolder() {}
}
