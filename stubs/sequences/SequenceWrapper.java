// Stand-in for a renamed kotlin stdlib sequence wrapper, used by app/util3/AppUtils.kt.
package sequences;

public class SequenceWrapper implements kotlin.sequences.Sequence {
    private final kotlin.sequences.Sequence source;

    public SequenceWrapper(kotlin.sequences.Sequence source) { this.source = source; }

    @Override public java.util.Iterator iterator() { return source.iterator(); }
}
