// Stand-in for renamed kotlin stdlib sequence functions (hands on to kotlin.sequences), used by app/util3/AppUtils.kt.
package sequences;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class SequenceOps {
    public static Sequence drop(Sequence s, int n) { return SequencesKt.drop(s, n); }
    public static Sequence filter(Sequence s, Function1 predicate) { return SequencesKt.filter(s, predicate); }
    public static java.util.List toList(Sequence s) { return SequencesKt.toList(s); }
}
