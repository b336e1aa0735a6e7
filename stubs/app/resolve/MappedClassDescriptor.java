// Stand-in for a renamed kotlin-reflect class descriptor mapped from Java, used by app/json3/JsonUtils.kt.
package app.resolve;

public class MappedClassDescriptor extends app.descriptors.ClassDescriptor {
}
