// Stand-in for a renamed kotlin-reflect package view, used by app/json3/JsonUtils.kt.
package app.resolve;

public class PackageView {
    public Scope memberScope;

    public Scope getMemberScope() { return memberScope; }

    /** The classifiers of a scope by name. */
    public interface Scope {
        app.descriptors.ClassifierDescriptor findClassifier(Object name, app.lookup.LookupLocation location);
    }
}
