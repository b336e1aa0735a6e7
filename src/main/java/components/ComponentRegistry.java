package components;

import app.template.AppUtils;

import androidx.startup.StartupException;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Process-wide registry that builds each Initializer class once, after its dependencies, and caches
 * the result by class.
 */
public final class ComponentRegistry {
    public static volatile ComponentRegistry INSTANCE = null;
    public final Context appContext;
    public final HashMap components;
    public final HashSet discovered;
    public static final Object LOCK = new Object();

    /**
     * Stores only the application context, so components are always created with it rather than
     * the caller's context.
     */
    public ComponentRegistry(Context context) {
        this.appContext = context.getApplicationContext();
        this.discovered = new HashSet();
        this.components = new HashMap();
    }

    /**
     * Double-checked locking on a volatile field. Only the first call's context is used, and later
     * arguments are ignored.
     */
    public static ComponentRegistry getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (LOCK) {
                if (INSTANCE == null) {
                    INSTANCE = new ComponentRegistry(context);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Bundle keys whose value equals the resource string are taken as class names, and only
     * Initializer implementations are kept. A null bundle does nothing. An unknown class is
     * rethrown as StartupException.
     */
    public final void discoverComponents(Bundle bundle) {
        String applicationId = this.appContext.getString(2132017361);
        if (bundle != null) {
            try {
                // One in-progress set is shared across the whole pass for cycle detection.
                HashSet inProgress = new HashSet();
                Iterator it = bundle.keySet().iterator();
                while (it.hasNext()) {
                    String key = (String) it.next();
                    if (applicationId.equals(bundle.getString(key, null))) {
                        Class<?> cls = Class.forName(key);
                        if (Initializer.class.isAssignableFrom(cls)) {
                            this.discovered.add(cls);
                        }
                    }
                }
                Iterator it2 = this.discovered.iterator();
                while (it2.hasNext()) {
                    Class<?> cls = (Class<?>) it2.next();
                    initializeComponent(inProgress, cls);
                }
            } catch (ClassNotFoundException e) {
                throw new StartupException(e);
            }
        }
    }

    /**
     * Returns the cached instance, or builds cls after its dependencies. inProgress holds the classes
     * currently being built. For example, if A needs B and B needs A, then A enters, B enters, and
     * A is met again, which is a cycle.
     */
    public final Object initializeComponent(HashSet inProgress, Class cls) {
        boolean traceEnabled = AppUtils.isTraceEnabled();
        try {
            if (traceEnabled) {
                Trace.beginSection(cls.getSimpleName());
            }
            // When raised inside a dependency, this error reaches the caller wrapped in
            // StartupException by the catch below.
            if (inProgress.contains(cls)) {
                throw new IllegalStateException("Cannot initialize " + cls.getName() + ". Cycle detected.");
            }
            if (!this.components.containsKey(cls)) {
                inProgress.add(cls);
                try {
                    // Components need an accessible no-argument constructor. Any reflection
                    // failure ends up as StartupException.
                    Initializer component = (Initializer) cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                    List dependencies = component.dependencies();
                    if (!dependencies.isEmpty()) {
                        Iterator it = dependencies.iterator();
                        while (it.hasNext()) {
                            Class dependency = (Class) it.next();
                            if (!this.components.containsKey(dependency)) {
                                initializeComponent(inProgress, dependency);
                            }
                        }
                    }
                    Object instance = component.create(this.appContext);
                    // cls is removed only on success. After a failure it stays in the set and
                    // nothing is cached for it.
                    inProgress.remove(cls);
                    this.components.put(cls, instance);
                    return instance;
                } catch (Throwable th) {
                    throw new StartupException(th);
                }
            } else {
                return this.components.get(cls);
            }
        } finally {
            Trace.endSection();
        }
    }
}
