// Stand-in for a renamed kotlinx-serialization descriptor that wraps another, used by app/util3/AppUtils.kt.
package finders;

public class WrappedSource extends sources.DescriptorSource {
    public final sources.DescriptorSource inner;

    public WrappedSource(sources.DescriptorSource inner) { this.inner = inner; }
}
