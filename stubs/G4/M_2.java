// Stand-in for a renamed kotlin-reflect array annotation argument, used by app/util4/MiscUtils.kt.
package G4;

public class M_2 extends K_2 {
    public final Object[] values;

    public M_2(uh.G_2 name, Object[] values) {
        super(name);
        this.values = values;
    }
}
