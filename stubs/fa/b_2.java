// Stand-in for Jackson databind/core (shrunk name; the bundled converter calls it by this name, not by the served Jackson's): ObjectMapper — P is its TypeFactory, I/M its reading and writing configs; values go through the served Gson.
package fa;

public class b_2 {
    public static final class TypeFactory {
        public L_2 K(java.lang.reflect.Type type) {
            return new L_2(type);
        }
    }

    public final TypeFactory P = new TypeFactory();
    public final Object I = new Object();
    public final Object M = new Object();
    public final U9.H_2 factory = new U9.H_2();
    public final com.google.gson.Gson gson = new com.google.gson.Gson();
}
