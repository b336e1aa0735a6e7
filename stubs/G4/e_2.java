// Stand-in for a renamed kotlin-reflect literal annotation argument, used by app/util4/MiscUtils.kt.
package G4;

public class e_2 extends K_2 {
    public final Object value;

    public e_2(Object value, uh.G_2 name) {
        super(name);
        this.value = value;
    }
}
