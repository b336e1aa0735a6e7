/*
 * Holds a public mutable raw ArrayList of untyped items.
 */
package app.queue2;

import java.util.ArrayList;

public final class ItemList {
    public final ArrayList items = new ArrayList();
}
