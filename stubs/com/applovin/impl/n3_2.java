// Stand-in for com.applovin.impl.n3_2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package com.applovin.impl;

public class n3_2 implements Runnable {
    @Override
    public void run() { }
    public n3_2(Object a0, Object a1, Object a2, Object a3) {}
}
