// Stand-in for app.ads3.g_2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package app.ads3;

public interface g_2 {
}
