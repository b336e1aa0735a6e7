// Stand-in for binding.ReadConfig, the read settings of a bundled JSON-binding copy that no served package holds under this name; only named as a parameter type by the bundled code.
package binding;

public class ReadConfig {
}
