// Stand-in for kotlin-reflect (the Kotlin descriptor model, renamed by the shrinker): ValueDescriptor: something with a type.
package declarations;

public interface ValueDescriptor {
    types.KotlinType getType();
}
