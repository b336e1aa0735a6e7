/*
 * Keeps the per-bridge maps of handlers and callbacks and a set of pending items. The constructor
 * builds them from a JsBridgeBuilder, and release empties them.
 */
package jsbridge;

import app.io.StringUtils2;

import app.config.BridgeConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class BridgeRegistry {

    public final HashMap handlers;
    public final HashMap callbacks;
    public final HashSet pending;
    public final BridgeConfig config;

    /**
     * The handler, callback and pending containers start empty, the builder's allowed and blocked
     * sets are read, and the config is a fresh BridgeConfig.
     */
    public BridgeRegistry(JsBridgeBuilder jsBridgeBuilder) {
        this.handlers = new HashMap();
        this.callbacks = new HashMap();
        new ArrayList();
        this.pending = new HashSet();

        Set allowed = jsBridgeBuilder.allowedMethods;
        Set blocked = jsBridgeBuilder.blockedMethods;

        BridgeConfig config = new BridgeConfig();
        // The copies of the method sets are built but not kept.
        if (allowed != null && !allowed.isEmpty()) {
            new LinkedHashSet(allowed);
        } else {
            new LinkedHashSet();
        }
        if (blocked != null && !blocked.isEmpty()) {
            new LinkedHashSet(blocked);
        } else {
            new LinkedHashSet();
        }
        this.config = config;
    }

    public final void release() {
        HashSet pending = this.pending;
        Iterator it = pending.iterator();
        if (it.hasNext()) {
            Object item = it.next();
            StringUtils2.check(item);
            throw null;
        }
        // Execution reaches this point only when the pending set was empty; pending, handlers and
        // callbacks are then cleared in that order.
        pending.clear();
        this.handlers.clear();
        this.callbacks.clear();
        this.config.getClass();
    }


}
