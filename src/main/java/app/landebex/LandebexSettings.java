/*
 * Plain holder of a day number, a label and a kind, with no behavior.
 */
package app.landebex;

public final class LandebexSettings {
    public int dayNumber;
    public String label;
    public int kind;
}
