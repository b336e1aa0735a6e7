// Stand-in for com.zennenix.sdk.core.zz.FunctionBase, the Zennenix SDK's shrunk copy of Kotlin's function base class (missing); keeps the arity.
package com.zennenix.sdk.core.zz;

public abstract class FunctionBase {
    public final int arity;

    public FunctionBase(int arity) {
        this.arity = arity;
    }
}
