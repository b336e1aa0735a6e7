// Stand-in for a renamed kotlin-reflect nested-annotation argument, used by app/util4/MiscUtils.kt.
package G4;

public class L_2 extends K_2 {
    public final java.lang.annotation.Annotation value;

    public L_2(uh.G_2 name, java.lang.annotation.Annotation value) {
        super(name);
        this.value = value;
    }
}
