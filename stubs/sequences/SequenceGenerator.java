// Stand-in for the renamed kotlin stdlib generateSequence (hands on to kotlin.sequences), used by app/util3/AppUtils.kt.
package sequences;

public final class SequenceGenerator {
    public static kotlin.sequences.Sequence generate(kotlin.jvm.functions.Function1 next, Object seed) {
        return kotlin.sequences.SequencesKt.generateSequence(seed, next);
    }
}
