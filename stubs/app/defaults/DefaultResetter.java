// Stand-in for the default resetter of Glide's FactoryPools (private there, renamed by the shrinker): resets nothing.
package app.defaults;

import com.bumptech.glide.util.pool.FactoryPools;

public final class DefaultResetter implements FactoryPools.Resetter {
    public void reset(Object object) {}
}
