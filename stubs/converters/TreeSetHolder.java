// Stand-in for converters.TreeSetHolder, a Pangle (ByteDance) ad SDK internal (renamed); only the members the bundled code calls.
package converters;

public class TreeSetHolder {
}
