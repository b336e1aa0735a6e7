// Stand-in for kotlin-reflect (the Kotlin descriptor model, renamed by the shrinker): ClassDescriptor.
package model;

public class ClassDescriptor extends ClassifierDescriptor {
}
