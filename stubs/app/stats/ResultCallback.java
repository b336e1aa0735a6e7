// Stand-in for app.stats.ResultCallback, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package app.stats;

public interface ResultCallback {
}
