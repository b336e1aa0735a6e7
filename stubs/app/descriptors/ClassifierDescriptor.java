// Stand-in for a renamed kotlin-reflect classifier (or type parameter) descriptor, used by app/json3/JsonUtils.kt.
package app.descriptors;

public class ClassifierDescriptor extends DeclarationDescriptor {
    public Object typeConstructor, defaultType;

    public Object typeConstructor() { return typeConstructor; }
    public Object defaultType() { return defaultType; }
}
