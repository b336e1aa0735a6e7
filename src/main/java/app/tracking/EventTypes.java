/*
 * Re-exports the tracking event type names defined in EventNames, so code in this package can
 * refer to them from here.
 */
package app.tracking;

import java.util.Arrays;
import java.util.HashSet;

import app.event.EventNames;

/**
 * Tracking event type constants.
 */
@SuppressWarnings("WeakerAccess")
public abstract class EventTypes {

  public static final String SHOW = EventNames.SHOW;
  public static final String CLICK = EventNames.CLICK;
  public static final String LOG_TYPE = EventNames.LOG_TYPE;
  public static final String INSIGHT_LOG = EventNames.INSIGHT_LOG;

  static {
    new HashSet<>(Arrays.asList(new String[] {"click", "show", "insight_log"}));
  }

}
