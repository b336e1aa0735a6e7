// Stand-in for a renamed kotlin-reflect descriptor visibility, used by app/util3/AppUtils.kt and app/util4/MiscUtils.kt.
package r3;

public final class y0_2 {
    public static final y0_2 A = new y0_2("public");
    public static final y0_2 B = new y0_2("private");
    public static final y0_2 C = new y0_2("protected");
    public static final y0_2 D = new y0_2("internal");
    public static final y0_2 E = new y0_2("private_to_this");
    public static final y0_2 F = new y0_2("local");

    public final String name;

    private y0_2(String name) { this.name = name; }

    @Override public String toString() { return name; }
}
