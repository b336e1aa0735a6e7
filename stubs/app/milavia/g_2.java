// Stand-in for app.milavia.g_2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package app.milavia;

public interface g_2 {
}
