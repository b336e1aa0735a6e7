// Stand-in for app.consent.ScopedProvider, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package app.consent;

public class ScopedProvider {
}
