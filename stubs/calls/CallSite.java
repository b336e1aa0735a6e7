// Stand-in for a renamed kotlin-reflect lazy Java resolver context, used by app/util3/AppUtils.kt.
package calls;

public class CallSite {
}
