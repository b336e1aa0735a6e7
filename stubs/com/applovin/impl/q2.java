// Stand-in for com.applovin.impl.q2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package com.applovin.impl;

public class q2 implements Runnable {
    @Override
    public void run() { }
    public q2(Object a0, Object a1, Object a2, Object a3, Object a4, Object a5) {}
}
