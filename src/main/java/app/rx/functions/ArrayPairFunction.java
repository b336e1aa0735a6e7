/*
 * Adapts a two-argument function to a one-argument one taking an Object array of exactly two
 * elements, passed in order.
 */
package app.rx.functions;

import com.google.firebase.inappmessaging.internal.K_2;

import reactive.BiFunction;
import reactive.Function;

public final class ArrayPairFunction implements Function {
    public final BiFunction function;

    public ArrayPairFunction(K_2 function) {
        this.function = function;
    }

    @Override // reactive.Function
    public Object apply(Object obj) {
        Object[] objArr = (Object[]) obj;
        if (objArr.length != 2) {
            // Any other length, including zero, throws instead of calling the function.
            throw new IllegalArgumentException("Array of size 2 expected but got " + objArr.length);
        }
        return function.apply(objArr[0], objArr[1]);
    }
}
