/*
 * Object pool that wraps a SynchronizedPool, creates new objects through a Glide Factory when the
 * pool is empty, and runs a Resetter on every object handed back. Objects that implement Poolable
 * carry a ReleasableEntry flag, set on release and cleared on acquire, so checkNotReleased can
 * catch use after return.
 */
package app.pool;

import android.util.Log;

import androidx.core.util.Pools.Pool;
import androidx.core.util.Pools.SynchronizedPool;
import com.bumptech.glide.util.pool.FactoryPools.Factory;
import com.bumptech.glide.util.pool.FactoryPools.Resetter;

public final class FactoryPool implements Pool {
  public final Pool pool;
  public final Factory factory;
  public final Resetter resetter;

  public FactoryPool(SynchronizedPool pool, Factory factory, Resetter resetter) {
    this.pool = pool;
    this.factory = factory;
    this.resetter = resetter;
  }

  @Override
  public boolean release(Object instance) {
    if (instance instanceof Poolable) {
      ((Poolable) instance).getState().released = true;
    }

    // The reset runs before the pool call, so an object is reset even when the pool is full and
    // keeps it out.
    resetter.reset(instance);

    // Returns the pool's answer, which is false when the pool had no room left.
    boolean result = pool.release(instance);
    return result;
  }

  @Override
  public Object acquire() {
    Object result = pool.acquire();
    if (result == null) {
      // The pool never hands back null to callers; an empty pool falls back to a fresh object from
      // the factory.
      result = factory.create();
      if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
        result.getClass().toString();
      }
    }
    if (result instanceof Poolable) {
      ((Poolable) result).getState().released = false;
    }
    return result;
  }
}
