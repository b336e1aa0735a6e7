/*
 * Gives each subclass instance a DismissListener created with that instance.
 */
package ads.volley;

public abstract class ClientHolder {
    public final DismissListener handler = new DismissListener(this);
}
