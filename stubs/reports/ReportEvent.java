// Stand-in for the ad SDK's report event (renamed by the shrinker): outcome, code and message of one action.
package reports;

public class ReportEvent {
    public final int type;
    public boolean success;
    public int code;
    public String message;

    public ReportEvent(int type) {
        this.type = type;
    }
}
