// Stand-in for kotlin-reflect's override-resolution context (renamed by the shrinker): the type being resolved.
package resolve;

public class OverrideContext {
    public types.KotlinType type;
}
