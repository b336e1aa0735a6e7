// Stand-in for a renamed kotlin-reflect Java annotation argument, used by app/util4/MiscUtils.kt.
package G4;

public class K_2 {
    /** The argument's name. */
    public final uh.G_2 name;

    public K_2(uh.G_2 name) { this.name = name; }
}
