/*
 * Function that sorts the given List in place with the stored comparator and returns that same
 * list.
 */
package app.rx.functions;

import com.google.firebase.inappmessaging.internal.k0_2;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import reactive.Function;

public final class SortFunction implements Function {
    public final Comparator comparator;

    public SortFunction(k0_2 comparator) {
        this.comparator = comparator;
    }

    @Override // reactive.Function
    public Object apply(Object obj) {
        List list = (List) obj;
        // An unmodifiable list makes Collections.sort throw UnsupportedOperationException.
        Collections.sort(list, this.comparator);
        return list;
    }
}
