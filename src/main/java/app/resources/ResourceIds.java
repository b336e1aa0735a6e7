/*
 * Keeps three fixed integer resource identifiers in one shared static array.
 */
package app.resources;

public abstract class ResourceIds {
    public static final int[] resourceIds = {2130968765, 2130968914, 2130969696};
}
