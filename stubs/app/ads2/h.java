// Stand-in for app.ads2.h, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package app.ads2;

public interface h {
}
