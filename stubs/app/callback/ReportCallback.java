// Stand-in for ReportCallback, the result callback of the Pangle (ByteDance) ad SDK's crash/log report (renamed); no report reaches a network.
package app.callback;

public interface ReportCallback {
}
