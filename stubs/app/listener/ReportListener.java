// Stand-in for ReportListener, a listener of the Pangle (ByteDance) ad SDK's crash/log report (renamed); the bundled code only stores it.
package app.listener;

public interface ReportListener {
}
