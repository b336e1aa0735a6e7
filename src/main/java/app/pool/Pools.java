/*
 * Builds a FactoryPool around a SynchronizedPool holding at most maxPoolSize objects, with one
 * DefaultResetter shared by every pool it creates.
 */
package app.pool;

import app.defaults.DefaultResetter;
import androidx.core.util.Pools.SynchronizedPool;
import com.bumptech.glide.util.pool.FactoryPools.Factory;

public abstract class Pools {

  public static final DefaultResetter defaultResetter = new DefaultResetter();

  public static FactoryPool create(int maxPoolSize, Factory factory) {
    return new FactoryPool(
        new SynchronizedPool(maxPoolSize), factory,
        defaultResetter);
  }
}
