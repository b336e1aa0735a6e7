// Stand-in for androidx.core.util.Consumer as the shrunk copies name it: receives one value.
package util;

public interface ListenerCallback {
    void accept(Object value);
}
