// Stand-in for adcallbacks.AdsCallback, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package adcallbacks;

public interface AdsCallback {
}
