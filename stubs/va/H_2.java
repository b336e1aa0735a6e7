// Stand-in for va.H_2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package va;

public class H_2 {
}
