// Stand-in for com.zennenix.sdk.core.zz.GsonBuilder, the Zennenix SDK's shrunk Gson builder (missing). It hands on to the served Gson; the
// shrunk option calls h(), c(), e() can't be told apart by name and keep Gson's defaults.
package com.zennenix.sdk.core.zz;

import com.google.gson.Gson;

public final class GsonBuilder {
    public GsonBuilder h() {
        return this;
    }

    public GsonBuilder c() {
        return this;
    }

    public GsonBuilder e() {
        return this;
    }

    public Gson create() {
        return new com.google.gson.GsonBuilder().create();
    }
}
