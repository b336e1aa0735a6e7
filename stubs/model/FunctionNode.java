// Stand-in for kotlin-reflect (the Kotlin descriptor model, renamed by the shrinker): FunctionDescriptor: its original and its container.
package model;

public class FunctionNode extends CallableDescriptor implements declarations.NamedDeclaration {
    public names.Name name;
    public ClassContainer container;

    public FunctionNode getOriginal() {
        return this;
    }

    public ClassContainer getContainer() {
        return container;
    }

    public names.Name getName() {
        return name;
    }
}
