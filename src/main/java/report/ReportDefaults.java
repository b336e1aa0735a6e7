/*
 * Exposes a single shared ReportService, created when this class is first loaded.
 */
package report;

public abstract class ReportDefaults {
    public static final ReportService DEFAULT = new ReportService();
}
