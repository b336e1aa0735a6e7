// Stand-in for Jackson databind/core (shrunk name; Jackson is not served for the app): JsonProcessingException.
package U9;

public class T_2 extends java.io.IOException {
    public T_2(String message, Throwable cause) {
        super(message, cause);
    }
}
