/*
 * Returns one SubstituteLogger per name, creating it on first request with the shared event queue
 * and the current postInitialization value; getLogger is synchronized, so concurrent callers
 * asking for one name get the same instance.
 */
package app.log.substitute;

import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;

import org.slf4j.ILoggerFactory;
import org.slf4j.Logger;

public final class SubstituteLoggerFactory implements ILoggerFactory {
   public final LinkedBlockingQueue eventQueue = new LinkedBlockingQueue();
   public boolean postInitialization = false;
   public final HashMap loggers = new HashMap();

   public final synchronized Logger getLogger(String name) {
      SubstituteLogger logger;
      if ((logger = (SubstituteLogger)this.loggers.get(name)) == null) {
         logger = new SubstituteLogger(name, this.eventQueue, this.postInitialization);
         this.loggers.put(name, logger);
      }

      return logger;
   }
}
