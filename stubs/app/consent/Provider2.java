// Stand-in for app.consent.Provider2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package app.consent;

public interface Provider2 {
    Object get();
}
