// Stand-in for a renamed kotlin-reflect source element, used by app/util3/AppUtils.kt.
package members;

public class SearchSession {
}
