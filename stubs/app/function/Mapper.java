// Stand-in for Mapper, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package app.function;

public interface Mapper {
    default Object apply(Object a0) { return null; }
}
