// Stand-in for com.applovin.impl.l0_2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package com.applovin.impl;

public class l0_2 implements Runnable {
    public l0_2(Object a0, Object a1) {}
    public static void handleMissingEndArrayForSingle(Object a0, Object a1) { }
    public static Object _valueClass;
    /** Would show the consent flow on the main thread; this app has no such flow, so nothing is shown. */
    @Override
    public void run() { }
}
