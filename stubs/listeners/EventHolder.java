// Stand-in for listeners.EventHolder, OkHttp's cookie jar (bundled copy, renamed); only the members the bundled code calls.
package listeners;

public interface EventHolder {
    default java.util.List getEntries(support.HttpUrl a0) { return null; }
    default void setEntries(support.HttpUrl a0, java.util.List a1) {}
}
