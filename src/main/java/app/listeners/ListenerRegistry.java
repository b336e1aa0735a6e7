package app.listeners;

import java.util.ArrayList;

public final class ListenerRegistry {
    public final ArrayList listeners = new ArrayList();

    public final void addListener(DatabaseProvider listener) {
        // Null listeners and ones already present are skipped before locking.
        if (listener == null || listeners.contains(listener)) return;
        synchronized (RegistryHolder.lock) {
            listeners.add(listener);
        }
    }
}
