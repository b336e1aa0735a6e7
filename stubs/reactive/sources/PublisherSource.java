// Stand-in for RxJava 2's publisher source (renamed by the shrinker).
package reactive.sources;

public interface PublisherSource extends reactive.core.Publisher {
}
