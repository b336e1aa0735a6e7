// Stand-in for zb.FormStatus, the UMP consent SDK's form status (shrunk, missing).
package zb;

public enum FormStatus {
    UNKNOWN,
    REQUIRED,
    NOT_REQUIRED
}
