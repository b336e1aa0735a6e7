// Stand-in for support.SupportRequest, a Firebase internal (shrunk copy); only the members the bundled code calls.
package support;

public interface SupportRequest {
    default String getInstallerName(android.content.Context a0) { return null; }
}
