// Stand-in for kotlin.internal.PlatformRandom (renamed by the shrinker): a Kotlin Random over a java.util.Random.
package app.random.base;

public abstract class AbstractPlatformRandom {
    public abstract java.util.Random getRandom();

    public int nextInt(int bound) {
        return getRandom().nextInt(bound);
    }
}
