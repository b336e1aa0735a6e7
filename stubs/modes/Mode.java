// Stand-in for modes.Mode, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package modes;

public enum Mode {

}
