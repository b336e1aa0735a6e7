// Stand-in for ReportService, the report sender of the Pangle (ByteDance) ad SDK (renamed); no report reaches a network.
package report;

public class ReportService {
}
