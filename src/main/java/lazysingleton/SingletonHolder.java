/*
 * Lazily creates one process-wide SingletonHolder with double-checked locking on the class;
 * volatile makes the published instance visible across threads. delegate starts null.
 */
package lazysingleton;

public final class SingletonHolder {
    public static volatile SingletonHolder instance;

    public volatile SharedState delegate;

    public static SingletonHolder getInstance() {
        if (instance == null) {
            synchronized (SingletonHolder.class) {
                if (instance == null) {
                    instance = new SingletonHolder();
                }
            }
        }
        return instance;
    }
}
