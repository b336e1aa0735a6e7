// Stand-in for ha.C_2, the coercion outcome of the bundled JSON-binding copy (shrunk name); the constant names are the served Jackson CoercionAction's. Only the members the bundled code calls.
package ha;

public final class C_2 {
    public static final C_2 TryConvert = new C_2("TryConvert");
    public static final C_2 AsNull = new C_2("AsNull");
    public static final C_2 AsEmpty = new C_2("AsEmpty");

    private final String name;

    private C_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
