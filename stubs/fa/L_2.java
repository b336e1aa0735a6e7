// Stand-in for Jackson databind/core (shrunk name; the bundled converter calls it by this name, not by the served Jackson's): JavaType: the type a value is read as.
package fa;

public class L_2 {
    public final java.lang.reflect.Type type;

    public L_2(java.lang.reflect.Type type) {
        this.type = type;
    }
}
