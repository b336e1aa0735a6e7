// Stand-in for Reactive Streams' Publisher (renamed by the shrinker).
package reactive.core;

public interface Publisher {
    void subscribe(Subscriber subscriber);
}
