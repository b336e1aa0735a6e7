/*
 * Stands in for a named SLF4J logger until a real one exists, forwarding every logging and
 * level-check call to whatever delegate() picks at that moment. Once the volatile delegate field
 * is set, calls go straight to it. Before that, a flag fixed at construction chooses between
 * NopLoggerHolder.LOGGER and a QueueingLogger that is built lazily and shares this logger's name
 * and event queue. hasLogMethod separately probes, by reflection, whether the delegate's class has
 * a public log(LogEvent) method, and caches the answer together with the Method. Equality and
 * hashing depend only on the name.
 */
package app.log.substitute;

import eventlog.LogEvent;
import eventlog.QueueingLogger;

import java.lang.reflect.Method;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.slf4j.Logger;
import org.slf4j.Marker;

public final class SubstituteLogger implements Logger {
   /**
    * Filled by hasLogMethod only when the delegate's class exposes a public log(LogEvent) method;
    * otherwise it stays null.
    */
   public Method logMethod;
   /**
    * Null means not yet probed, and TRUE or FALSE caches the result of hasLogMethod so later calls
    * skip reflection; the cached answer is not recomputed if delegate changes afterwards.
    */
   public Boolean logMethodAvailable;
   /**
    * Volatile, so a delegate set by one thread is seen by logging calls on other threads; once it
    * is non-null, delegate() returns it ahead of both fallbacks.
    */
   public volatile Logger delegate;
   /**
    * Created by delegate() on first need and reused for every later call until a delegate is set.
    */
   public QueueingLogger queueingLogger;
   /**
    * The factory passes the same queue to every logger it creates, so events queued under
    * different names end up in one queue.
    */
   public final Queue eventQueue;
   /**
    * Fixed at construction. When true and no delegate is set, calls go to
    * NopLoggerHolder.LOGGER instead of the queue.
    */
   public final boolean postInitialization;
   public final String name;

   public SubstituteLogger(String name, LinkedBlockingQueue eventQueue, boolean postInitialization) {
      this.name = name;
      this.eventQueue = eventQueue;
      // Read once here, so a later change to the factory's flag does not affect loggers that
      // already exist.
      this.postInitialization = postInitialization;
   }

   // Until a delegate is set, events go to a logger that records them in the queue
   public final Logger delegate() {
      // Order matters: a set delegate wins even when postInitialization is true, and the queue is
      // used only when neither applies.
      if (this.delegate != null) {
         return this.delegate;
      } else if (this.postInitialization) {
         return NopLoggerHolder.LOGGER;
      } else {
         // The queueing logger is built on first use, with its back-reference, name and queue
         // filled in before it is stored in the field.
         if (this.queueingLogger == null) {
            QueueingLogger logger;
            (logger = new QueueingLogger()).logger = this;
            logger.name = this.name;
            logger.eventQueue = this.eventQueue;
            this.queueingLogger = logger;
         }

         return this.queueingLogger;
      }
   }

   /**
    * The first call requires delegate to be non-null because getClass() is called on it; every
    * later call returns the cached Boolean without touching delegate.
    */
   public final boolean hasLogMethod() {
      if (this.logMethodAvailable != null) {
         return this.logMethodAvailable;
      } else {
         try {
            // getMethod finds only public methods, including inherited ones, whose single
            // parameter type is exactly LogEvent; any other shape throws NoSuchMethodException,
            // and FALSE is cached.
            this.logMethod = this.delegate.getClass().getMethod("log", LogEvent.class);
            this.logMethodAvailable = Boolean.TRUE;
            return this.logMethodAvailable;
         } catch (NoSuchMethodException e) {
            this.logMethodAvailable = Boolean.FALSE;
            return this.logMethodAvailable;
         }
      }
   }

   /**
    * Each logging overload passes its arguments unchanged to the logger chosen at call time, so a
    * message logged before the delegate is set goes to the queue or to the no-op logger, and this
    * class never replays it.
    */
   public final void debug(String msg) {
      this.delegate().debug(msg);
   }

   public final void debug(String format, Object arg) {
      this.delegate().debug(format, arg);
   }

   public final void debug(String format, Object arg1, Object arg2) {
      this.delegate().debug(format, arg1, arg2);
   }

   public final void debug(String msg, Throwable t) {
      this.delegate().debug(msg, t);
   }

   public final void debug(String format, Object... arguments) {
      this.delegate().debug(format, arguments);
   }

   public final void debug(Marker marker, String msg) {
      this.delegate().debug(marker, msg);
   }

   public final void debug(Marker marker, String format, Object arg) {
      this.delegate().debug(marker, format, arg);
   }

   public final void debug(Marker marker, String format, Object arg1, Object arg2) {
      this.delegate().debug(marker, format, arg1, arg2);
   }

   public final void debug(Marker marker, String msg, Throwable t) {
      this.delegate().debug(marker, msg, t);
   }

   public final void debug(Marker marker, String format, Object... arguments) {
      this.delegate().debug(marker, format, arguments);
   }

   /**
    * Equal when both references are the same object, or when other is exactly a SubstituteLogger
    * with an equal name; delegate, queue and flags are ignored, which matches hashCode hashing
    * only the name.
    */
   public final boolean equals(Object other) {
      if (this != other) {
         if (other != null && SubstituteLogger.class == other.getClass()) {
            if (!this.name.equals(((SubstituteLogger)other).name)) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   /**
    * Error calls follow the same routing as debug: the current delegate if one is set, otherwise
    * the no-op or queueing fallback.
    */
   public final void error(String msg) {
      this.delegate().error(msg);
   }

   public final void error(String format, Object arg) {
      this.delegate().error(format, arg);
   }

   public final void error(String format, Object arg1, Object arg2) {
      this.delegate().error(format, arg1, arg2);
   }

   public final void error(String msg, Throwable t) {
      this.delegate().error(msg, t);
   }

   public final void error(String format, Object... arguments) {
      this.delegate().error(format, arguments);
   }

   public final void error(Marker marker, String msg) {
      this.delegate().error(marker, msg);
   }

   public final void error(Marker marker, String format, Object arg) {
      this.delegate().error(marker, format, arg);
   }

   public final void error(Marker marker, String format, Object arg1, Object arg2) {
      this.delegate().error(marker, format, arg1, arg2);
   }

   public final void error(Marker marker, String msg, Throwable t) {
      this.delegate().error(marker, msg, t);
   }

   public final void error(Marker marker, String format, Object... arguments) {
      this.delegate().error(marker, format, arguments);
   }

   public final String getName() {
      return this.name;
   }

   public final int hashCode() {
      return this.name.hashCode();
   }

   /**
    * Info calls are routed through delegate() exactly like debug and error.
    */
   public final void info(String msg) {
      this.delegate().info(msg);
   }

   public final void info(String format, Object arg) {
      this.delegate().info(format, arg);
   }

   public final void info(String format, Object arg1, Object arg2) {
      this.delegate().info(format, arg1, arg2);
   }

   public final void info(String msg, Throwable t) {
      this.delegate().info(msg, t);
   }

   public final void info(String format, Object... arguments) {
      this.delegate().info(format, arguments);
   }

   public final void info(Marker marker, String msg) {
      this.delegate().info(marker, msg);
   }

   public final void info(Marker marker, String format, Object arg) {
      this.delegate().info(marker, format, arg);
   }

   public final void info(Marker marker, String format, Object arg1, Object arg2) {
      this.delegate().info(marker, format, arg1, arg2);
   }

   public final void info(Marker marker, String msg, Throwable t) {
      this.delegate().info(marker, msg, t);
   }

   public final void info(Marker marker, String format, Object... arguments) {
      this.delegate().info(marker, format, arguments);
   }

   /**
    * Before a delegate is set, the answer comes from the queueing logger or
    * NopLoggerHolder.LOGGER, and may differ from the later delegate's answer.
    */
   public final boolean isDebugEnabled() {
      return this.delegate().isDebugEnabled();
   }

   public final boolean isDebugEnabled(Marker marker) {
      return this.delegate().isDebugEnabled(marker);
   }

   /**
    * Every level check, with or without a marker, answers from the logger chosen at call time,
    * just as isDebugEnabled does.
    */
   public final boolean isErrorEnabled() {
      return this.delegate().isErrorEnabled();
   }

   public final boolean isErrorEnabled(Marker marker) {
      return this.delegate().isErrorEnabled(marker);
   }

   public final boolean isInfoEnabled() {
      return this.delegate().isInfoEnabled();
   }

   public final boolean isInfoEnabled(Marker marker) {
      return this.delegate().isInfoEnabled(marker);
   }

   public final boolean isTraceEnabled() {
      return this.delegate().isTraceEnabled();
   }

   public final boolean isTraceEnabled(Marker marker) {
      return this.delegate().isTraceEnabled(marker);
   }

   public final boolean isWarnEnabled() {
      return this.delegate().isWarnEnabled();
   }

   public final boolean isWarnEnabled(Marker marker) {
      return this.delegate().isWarnEnabled(marker);
   }

   /**
    * Trace calls go through the same delegate() choice, so before a delegate is set they reach the
    * queue or the no-op logger.
    */
   public final void trace(String msg) {
      this.delegate().trace(msg);
   }

   public final void trace(String format, Object arg) {
      this.delegate().trace(format, arg);
   }

   public final void trace(String format, Object arg1, Object arg2) {
      this.delegate().trace(format, arg1, arg2);
   }

   public final void trace(String msg, Throwable t) {
      this.delegate().trace(msg, t);
   }

   public final void trace(String format, Object... arguments) {
      this.delegate().trace(format, arguments);
   }

   public final void trace(Marker marker, String msg) {
      this.delegate().trace(marker, msg);
   }

   public final void trace(Marker marker, String format, Object arg) {
      this.delegate().trace(marker, format, arg);
   }

   public final void trace(Marker marker, String format, Object arg1, Object arg2) {
      this.delegate().trace(marker, format, arg1, arg2);
   }

   public final void trace(Marker marker, String msg, Throwable t) {
      this.delegate().trace(marker, msg, t);
   }

   public final void trace(Marker marker, String format, Object... arguments) {
      this.delegate().trace(marker, format, arguments);
   }

   public final void warn(String msg) {
      this.delegate().warn(msg);
   }

   public final void warn(String format, Object arg) {
      this.delegate().warn(format, arg);
   }

   public final void warn(String format, Object arg1, Object arg2) {
      this.delegate().warn(format, arg1, arg2);
   }

   public final void warn(String msg, Throwable t) {
      this.delegate().warn(msg, t);
   }

   public final void warn(String format, Object... arguments) {
      this.delegate().warn(format, arguments);
   }

   public final void warn(Marker marker, String msg) {
      this.delegate().warn(marker, msg);
   }

   public final void warn(Marker marker, String format, Object arg) {
      this.delegate().warn(marker, format, arg);
   }

   public final void warn(Marker marker, String format, Object arg1, Object arg2) {
      this.delegate().warn(marker, format, arg1, arg2);
   }

   public final void warn(Marker marker, String msg, Throwable t) {
      this.delegate().warn(marker, msg, t);
   }

   /**
    * Varargs forms pass the caller's Object[] itself to the chosen logger rather than re-wrapping
    * the arguments.
    */
   public final void warn(Marker marker, String format, Object... arguments) {
      this.delegate().warn(marker, format, arguments);
   }
}
