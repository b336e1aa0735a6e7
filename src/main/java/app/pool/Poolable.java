/*
 * Implemented by pooled objects to expose their released flag to FactoryPool.
 */
package app.pool;

public interface Poolable {
  public ReleasableEntry getState();
}
