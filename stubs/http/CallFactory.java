// Stand-in for http.CallFactory, an HTTP client internal of a bundled ad SDK (renamed) that no served package holds:
// what makes calls; nothing here reaches a network.
package http;

public interface CallFactory {
}
