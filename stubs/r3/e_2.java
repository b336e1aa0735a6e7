// Stand-in for a renamed kotlin-reflect callable descriptor, used by app/util3/AppUtils.kt.
package r3;

public class e_2 {
}
