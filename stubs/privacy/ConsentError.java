// Stand-in for privacy.ConsentError, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package privacy;

public interface ConsentError {
}
