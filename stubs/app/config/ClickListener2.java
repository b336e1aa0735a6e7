// Stand-in for app.config.ClickListener2, the Pangle JS bridge's per-registry configuration (shrunk, missing); the bridge only makes and keeps one.
package app.config;

public class ClickListener2 {
}
