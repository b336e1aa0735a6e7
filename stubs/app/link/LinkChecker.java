// Stand-in for app.link.LinkChecker, the tracking-link sender of the bundled Pangle (ByteDance) ad SDK (renamed; no served package holds it). No tracking request reaches a network.
package app.link;

public class LinkChecker {
}
