// Stand-in for adloaders.AdsLoader, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package adloaders;

public interface AdsLoader {
}
