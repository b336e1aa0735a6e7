// Stand-in for zb.FormStatus, the UMP consent SDK's form status (shrunk copy); only the members the bundled code calls.
package zb;

public enum FormStatus {
    REQUIRED, NOT_REQUIRED
}
