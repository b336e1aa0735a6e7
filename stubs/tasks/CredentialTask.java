// Stand-in for a renamed kotlin stdlib one-argument transform, used by app/util3/AppUtils.kt.
package tasks;

public interface CredentialTask {
    Object invoke(Object value);
}
