// Stand-in for app.db.DatabaseProvider, kotlinx-coroutines' suspend block (bundled copy, renamed); only the members the bundled code calls.
package app.db;

public interface DatabaseProvider {
    Object invoke(Object receiver, app.coroutine.AbstractCoroutine completion);
}
