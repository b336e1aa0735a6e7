// Stand-in for the ad SDK's custom-tab session callback (renamed by the shrinker).
package core;

public interface SessionOpener {
}
