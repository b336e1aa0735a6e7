// Stand-in for com.applovin.impl.m3_2, the AppLovin SDK's settings fetch task, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
// No server is asked: the callback gets no settings (null), so the SDK starts with those it has.
package com.applovin.impl;

import ads.core.SdkCore;

public class m3_2 implements Runnable {
    private final k3_2 callback;

    public m3_2(int attempt, SdkCore core, k3_2 callback) { this.callback = callback; }

    @Override
    public void run() { callback.A(null); }
}
