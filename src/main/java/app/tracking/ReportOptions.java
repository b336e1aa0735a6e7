/*
 * Immutable holder of count, enabled and debug flags; both constructors set the same three fields
 * in different argument orders.
 */
package app.tracking;

public final class ReportOptions {
  public final int count;
  public final boolean enabled;
  public final boolean debug;

  public ReportOptions(String host, int count, boolean enabled, boolean debug) {
    this.enabled = enabled;
    this.count = count;
    this.debug = debug;
  }

  public ReportOptions(boolean debug, int count, boolean enabled) {
    this.debug = debug;
    this.count = count;
    this.enabled = enabled;
  }
}
