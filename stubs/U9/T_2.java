// Stand-in for Jackson databind/core (shrunk name; the bundled converter calls it by this name, not by the served Jackson's): JsonProcessingException.
package U9;

public class T_2 extends java.io.IOException {
    public T_2(String message, Throwable cause) {
        super(message, cause);
    }
}
