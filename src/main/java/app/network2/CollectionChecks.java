/*
 * Reports a null element after removing every element at or above the saved size. The reported
 * index is relative to that size: a list that grew from 3 to 5 reports index 2.
 */
package app.network2;

import time.TimeUtil;

public abstract class CollectionChecks implements Cloneable {
    public static void throwIfNullElement(int i, ProtobufList objects) {
        String concatWithInt = TimeUtil.concatWithInt("Element at index ", objects.size() - i, " is null.");
        for (int size = objects.size() - 1; size >= i; size--) {
            objects.remove(size);
        }
        throw new NullPointerException(concatWithInt);
    }
}
