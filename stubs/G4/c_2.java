// Stand-in for a renamed kotlin-reflect enum annotation argument, used by app/util4/MiscUtils.kt.
package G4;

public class c_2 extends K_2 {
    public final Enum<?> value;

    public c_2(uh.G_2 name, Enum<?> value) {
        super(name);
        this.value = value;
    }
}
