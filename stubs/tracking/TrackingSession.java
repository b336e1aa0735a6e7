// Stand-in for the ad SDK's tracking session (renamed by the shrinker); nothing reaches a network.
package tracking;

public class TrackingSession {
}
