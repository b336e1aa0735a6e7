// Stand-in for app.ads3.F, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package app.ads3;

public class F {
}
