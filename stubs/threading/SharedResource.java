// Stand-in for SharedResource, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package threading;

public interface SharedResource {
    default Object create() { return null; }
    default void close(Object a0) {}
}
