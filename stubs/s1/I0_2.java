// Stand-in for a renamed kotlin-reflect type variance, used by app/util3/AppUtils.kt.
package s1;

public enum I0_2 { INVARIANT, IN_VARIANCE, OUT_VARIANCE }
