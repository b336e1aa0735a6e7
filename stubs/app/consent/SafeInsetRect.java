// Stand-in for app.consent.SafeInsetRect, a display cutout rectangle in the UMP consent request (missing).
package app.consent;

public class SafeInsetRect {
    public int left;
    public int right;
    public int top;
    public int bottom;
}
