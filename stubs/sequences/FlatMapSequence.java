// Stand-in for a renamed kotlin stdlib flattening sequence, used by app/util3/AppUtils.kt.
package sequences;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public class FlatMapSequence implements Sequence {
    private final Sequence source;
    private final Function1 transformer;
    private final Function1 iterator;

    public FlatMapSequence(Sequence source, Function1 transformer, Function1 iterator) {
        this.source = source;
        this.transformer = transformer;
        this.iterator = iterator;
    }

    /**
     * Unlike kotlin's lazy FlatteningSequence, each iterator() call eagerly copies all flattened
     * elements into a list first.
     */
    @Override public Iterator iterator() {
        ArrayList out = new ArrayList();
        for (Iterator it = source.iterator(); it.hasNext(); ) {
            Iterator inner = (Iterator) iterator.invoke(transformer.invoke(it.next()));
            while (inner.hasNext()) out.add(inner.next());
        }
        return out.iterator();
    }
}
