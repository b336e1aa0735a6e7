// Stand-in for the renamed kotlinx-serialization KSerializer, seen without its type argument, used by app/util3/AppUtils.kt.
package serial;

public interface Serializer {
}
