// Stand-in for kotlin-stdlib's KCallable.call as the shrunk reflection copies name it.
package sorting;

public abstract class KCallable {
    public abstract Object call(Object[] args);
}
