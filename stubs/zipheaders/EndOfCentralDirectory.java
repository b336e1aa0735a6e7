// Stand-in for EndOfCentralDirectory, a zip4j internal (bundled library copy, renamed); only the members the bundled code calls.
package zipheaders;

public class EndOfCentralDirectory {
    public int diskNumber;
    public EndOfCentralDirectory() {}
}
