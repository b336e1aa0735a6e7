// Stand-in for app.tracking.ReportHelper, a Pangle (ByteDance) ad SDK internal (renamed): the video report's context; only the members the bundled code calls.
package app.tracking;

public class ReportHelper {
}
