/*
 * Holds a single static method that takes nothing and does nothing.
 */
package com.draverio.ezanvakti;

public final class EmptyHelper {

    public static void doNothing() {
    }
}
