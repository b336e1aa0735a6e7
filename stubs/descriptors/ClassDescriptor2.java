// Stand-in for a renamed kotlin-reflect type parameter descriptor, used by app/util3/AppUtils.kt.
package descriptors;

public class ClassDescriptor2 {
}
