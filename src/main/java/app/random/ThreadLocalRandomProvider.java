/*
 * Supplies the calling thread's ThreadLocalRandom as the platform Random, so no generator is
 * shared between threads.
 */
package app.random;

import app.random.base.AbstractPlatformRandom;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

/** An {@link AbstractPlatformRandom} that uses {@link ThreadLocalRandom}. */
public final class ThreadLocalRandomProvider extends AbstractPlatformRandom {

  @Override
  public final Random getRandom() {
    return ThreadLocalRandom.current();
  }
}
