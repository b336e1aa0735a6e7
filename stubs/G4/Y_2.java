// Stand-in for a renamed kotlin-reflect class-literal annotation argument, used by app/util4/MiscUtils.kt.
package G4;

public class Y_2 extends K_2 {
    public final Class<?> value;

    public Y_2(uh.G_2 name, Class<?> value) {
        super(name);
        this.value = value;
    }
}
