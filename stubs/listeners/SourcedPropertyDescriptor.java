// Stand-in for a renamed kotlin-reflect property descriptor with a source element, used by app/util3/AppUtils.kt.
package listeners;

public class SourcedPropertyDescriptor extends r3.W_2 {
    public r3.h source;
}
