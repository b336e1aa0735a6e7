// Stand-in for v3.ViewTag, a view tag type of the bundled AppLovin SDK (renamed; no served package holds it); the bundled code only names it.
package v3;

public class ViewTag {
}
