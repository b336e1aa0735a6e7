// Stand-in for Jackson databind/core (shrunk name; the bundled converter calls it by this name, not by the served Jackson's): JsonMappingException — F is fromUnexpectedIOE.
package fa;

public class P_2 extends U9.T_2 {
    public P_2(String message, Throwable cause) {
        super(message, cause);
    }

    public static P_2 F(java.io.IOException e) {
        return new P_2("Unexpected IOException (of type " + e.getClass().getName() + "): " + e.getMessage(), e);
    }
}
