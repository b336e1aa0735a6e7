// Stand-in for a renamed kotlin-reflect simple name, used by app/util2/SdkUtils.kt.
package names;

public final class SymbolName {
    private final String name;
    private final boolean special;

    private SymbolName(String name, boolean special) {
        this.name = name;
        this.special = special;
    }

    public static SymbolName identifier(String name) { return new SymbolName(name, false); }

    public static boolean isValidIdentifier(String name) {
        if (name.isEmpty() || name.startsWith("<")) return false;
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c == '.' || c == '/' || c == '\\') return false;
        }
        return true;
    }

    public boolean isSpecial() { return special; }
    public String asString() { return name; }
}
