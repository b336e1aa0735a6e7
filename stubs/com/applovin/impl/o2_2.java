// Stand-in for com.applovin.impl.o2_2, an internal of a bundled ad SDK (AppLovin, renamed) that no served package holds: a signal collection's listener;
// it keeps the result it is handed.
package com.applovin.impl;

public class o2_2 implements S4_2 {
    public T4_2 result;

    public void B(T4_2 result) {
        this.result = result;
    }
}
