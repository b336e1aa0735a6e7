// Stand-in for Jackson databind/core (shrunk name; Jackson is not served for the app): JavaType: the type a value is read as.
package fa;

public class L_2 {
    public final java.lang.reflect.Type type;

    public L_2(java.lang.reflect.Type type) {
        this.type = type;
    }
}
