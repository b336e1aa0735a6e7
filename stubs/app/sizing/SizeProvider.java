// Stand-in for RxJava 2's sized-queue marker (renamed by the shrinker).
package app.sizing;

public interface SizeProvider {
}
