// Stand-in for PriorityRunnable, a prioritised task of the Pangle (ByteDance) ad SDK's thread pool (renamed); only the members the bundled code calls.
package concurrent.priority;

public abstract class PriorityRunnable implements Runnable, Comparable {
    public int getPriority() {
        return 0;
    }

    @Override
    public int compareTo(Object other) {
        return other instanceof PriorityRunnable ? Integer.compare(((PriorityRunnable) other).getPriority(), getPriority()) : 0;
    }
}
