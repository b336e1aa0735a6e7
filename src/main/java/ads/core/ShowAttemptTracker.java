/*
 * Keeps lost show attempt data per string key, with the map guarded by lock.
 */
package ads.core;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * flag starts out false. lookupAttempts reads the entry for the given key while holding lock.
 */
public final class ShowAttemptTracker{public final HashMap attemptsByKey;public final AtomicBoolean flag=new AtomicBoolean();public final Object lock;public ShowAttemptTracker(){new AtomicBoolean();this.attemptsByKey=new HashMap();this.lock=new Object();}public final void lookupAttempts(String key){synchronized(this.lock){LostShowAttemptsData lostShowAttemptsData=(LostShowAttemptsData)this.attemptsByKey.get(key);}}}
