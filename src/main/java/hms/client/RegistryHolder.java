/*
 * Holds one shared CallbackList, created with an empty ArrayList when the class is first
 * initialized.
 */
package hms.client;

import java.util.ArrayList;

public abstract class RegistryHolder {
    static {
        CallbackList list = new CallbackList();
        list.items = new ArrayList<>();
        registry = list;
    }

    public static final CallbackList registry;
}
