// Stand-in for reporting.ReportMode, a Pangle (ByteDance) ad SDK internal (renamed): the settings origin a settings entry answers; only the members the bundled code calls.
package reporting;

public class ReportMode extends source.SettingsSource {
    public static final ReportMode DEFAULT = new ReportMode();
}
