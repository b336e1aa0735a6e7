// Stand-in for kotlin-reflect (the Kotlin descriptor model, renamed by the shrinker): ClassifierDescriptor.
package model;

public class ClassifierDescriptor extends ClassContainer {
}
