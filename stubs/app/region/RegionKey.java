// Stand-in for the HMS Core SDK's request key (renamed by the shrinker): what a pending request is filed under.
package app.region;

public class RegionKey {
}
