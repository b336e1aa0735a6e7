// Stand-in for kotlin-reflect (the Kotlin descriptor model, renamed by the shrinker): ValueParameterDescriptor.
package model;

public class BlockNode implements declarations.ValueDescriptor {
    public types.KotlinType type;

    public types.KotlinType getType() {
        return type;
    }
}
