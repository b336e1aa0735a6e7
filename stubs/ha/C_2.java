// Stand-in for ha.C_2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package ha;

public class C_2 {
}
