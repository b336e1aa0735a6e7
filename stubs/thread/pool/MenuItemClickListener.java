// Stand-in for a renamed Pangle marker interface of its handler-thread pool, implemented by thread/pool/ThreadHandler.
package thread.pool;

public interface MenuItemClickListener {
}
