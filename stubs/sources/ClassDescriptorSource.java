// Stand-in for a renamed kotlinx-serialization descriptor that captures its class, used by app/util3/AppUtils.kt.
package sources;

public class ClassDescriptorSource extends DescriptorSource {
    public final kotlin.reflect.KClass<?> descriptor;

    public ClassDescriptorSource(kotlin.reflect.KClass<?> descriptor) { this.descriptor = descriptor; }
}
