/*
 * Returns the same stored value from every call, as a Function ignoring its argument or as a
 * Callable.
 */
package app.rx.functions;

import java.util.concurrent.Callable;

import reactive.Function;

public final class ConstantFunction implements Callable, Function {
    public final Object value;

    public ConstantFunction(Object value) {
        this.value = value;
    }

    @Override // reactive.Function
    public Object apply(Object obj) {
        return value;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        return this.value;
    }
}
