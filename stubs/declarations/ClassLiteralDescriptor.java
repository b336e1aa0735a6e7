// Stand-in for kotlin-reflect (the Kotlin descriptor model, renamed by the shrinker; kotlin-reflect is not on the class path): the class-literal constant marker.
package declarations;

public interface ClassLiteralDescriptor {
}
