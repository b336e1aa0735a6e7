/*
 * Function returning its argument unchanged, named for debugging output.
 */
package app.rx.functions;

import reactive.Function;

public final class IdentityFunction implements Function {
    @Override // reactive.Function
    public Object apply(Object obj) {
        return obj;
    }

    @Override
    public String toString() {
        return "IdentityFunction";
    }
}
