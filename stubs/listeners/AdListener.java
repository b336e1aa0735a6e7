// Stand-in for listeners.AdListener, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package listeners;

public interface AdListener {
}
