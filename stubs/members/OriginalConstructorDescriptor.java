// Stand-in for a renamed kotlin-reflect constructor's original descriptor, used by app/util3/AppUtils.kt.
package members;

public class OriginalConstructorDescriptor {
}
