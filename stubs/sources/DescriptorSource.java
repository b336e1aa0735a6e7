// Stand-in for a renamed kotlinx-serialization serial descriptor, used by app/util3/AppUtils.kt.
package sources;

public class DescriptorSource {
}
