package app.pool;

import app.defaults.DefaultResetter;
import app.objectpool.SynchronizedPoolBase;

public abstract class Pools {

  public static final DefaultResetter defaultResetter = new DefaultResetter();

  /**
   * Every pool built here shares one DefaultResetter instance.
   */
  public static FactoryPool create(int maxPoolSize, Factory factory) {
    return new FactoryPool(
        new SynchronizedPoolBase(maxPoolSize), factory,
        defaultResetter);
  }
}
