/*
 * Released flag for a pooled object; checkNotReleased throws IllegalStateException once it is set.
 */
package app.pool;

public final class ReleasableEntry extends Pools {

  public volatile boolean released;

  public void checkNotReleased() {
    if (released) {
      throw new IllegalStateException("Already released");
    }
  }
}
