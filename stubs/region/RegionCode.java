// Stand-in for RegionCode, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package region;

public enum RegionCode {
    CHINA, GERMANY, RUSSIA, SINGAPORE, GLOBAL;
}
