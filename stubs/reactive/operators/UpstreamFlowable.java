// Stand-in for RxJava 2 AbstractFlowableWithUpstream (renamed by the shrinker): a flowable over a source.
package reactive.operators;

public abstract class UpstreamFlowable extends reactive.core.Flowable {
    public final reactive.core.Flowable source;

    public UpstreamFlowable(reactive.core.Flowable source) {
        this.source = source;
    }
}
