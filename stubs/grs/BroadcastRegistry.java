// Stand-in for grs.BroadcastRegistry, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package grs;

public class BroadcastRegistry {
}
