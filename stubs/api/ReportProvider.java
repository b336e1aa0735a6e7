// Stand-in for api.ReportProvider, a Pangle (ByteDance) ad SDK internal (renamed); only the members the bundled code calls.
package api;

public interface ReportProvider {
    default String getMinSdkVersion(android.content.Context a0) { return null; }
}
