/*
 * Holds one shared lock object and one shared listener registry as static constants.
 */
package app.listeners;

public abstract class RegistryHolder {
    public static final Object lock = new Object();
    public static final ListenerRegistry registry = new ListenerRegistry();
}
