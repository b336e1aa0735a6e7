// Stand-in for kotlin-reflect (the Kotlin descriptor model, renamed by the shrinker): DeclarationDescriptor (the container of a member).
package model;

public class ClassContainer {
}
