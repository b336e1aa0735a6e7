// Stand-in for util.Supplier2, the value a UMP consent SDK provider makes (shrunk name); only the members the bundled code calls.
package util;

public class Supplier2 {
}
