// Stand-in for app.config.BridgeConfig, the Pangle JS bridge's per-registry configuration (shrunk, missing); the bridge only makes and keeps one.
package app.config;

public class BridgeConfig {
}
