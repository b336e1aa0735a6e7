// Stand-in for EntryFilter, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package filters;

public interface EntryFilter {
    default boolean test(Object a0) { return false; }
}
