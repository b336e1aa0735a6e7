// Stand-in for a renamed kotlin-reflect annotation owner, used by app/util3/AppUtils.kt.
package execution;

public class ExecutionConfig {
}
