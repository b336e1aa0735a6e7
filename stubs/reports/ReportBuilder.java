// Stand-in for reports.ReportBuilder, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package reports;

public class ReportBuilder {
    public static Object create() { return null; }
    public Object type;
    public Object payload;
}
