// Stand-in for ids.IdInfo, play-services App Set ID's id info (shrunk copy); only the members the bundled code calls.
package ids;

public class IdInfo {
    public int code;
    public String id;
}
