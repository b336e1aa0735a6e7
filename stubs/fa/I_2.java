// Stand-in for fa.I_2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package fa;

public class I_2 {
}
