// Stand-in for a renamed kotlin-reflect Kotlin type, used by app/util3/AppUtils.kt.
package s1;

public class J_2 {
}
