// Stand-in for kotlin-reflect (the Kotlin descriptor model, renamed by the shrinker): Named.
package declarations;

public interface NamedDeclaration {
    names.Name getName();
}
