// Stand-in for checks.Logger2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package checks;

public class Logger2 {
}
