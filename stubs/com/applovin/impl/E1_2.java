// Stand-in for com.applovin.impl.E1_2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package com.applovin.impl;
import android.os.Bundle;

public class E1_2 {
    public final java.util.concurrent.atomic.AtomicBoolean L = new java.util.concurrent.atomic.AtomicBoolean();
    public Object Q() { return null; }
    public E1_2 A;
    public boolean O(Object a0) { return false; }
    public Object D(Object a0, Object a1) { return null; }
    public E1_2 G;
    public E1_2 C;
    public E1_2 B;
    public Object E(Object a0, Object a1) { return null; }
    public Object K(Object a0, Object a1) { return null; }
    public Bundle R() { return null; }
    public Object j;
    public Object has(Object a0) { return null; }
    public Object v() { return null; }
    /** A flag of the response; no ad response is loaded in this app, so every flag answers its default. */
    public boolean D(String key, Boolean defaultValue) { return defaultValue != null && defaultValue; }
}
