// Stand-in for app.ads.AdEvent, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package app.ads;

public class AdEvent {
}
