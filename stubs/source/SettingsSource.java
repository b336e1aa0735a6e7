// Stand-in for SettingsSource, the settings origin of the Pangle (ByteDance) ad SDK (renamed); the bundled code only names it.
package source;

public class SettingsSource {
}
