// Stand-in for IntegrityService, a Play Integrity client internal (renamed); only the members the bundled code calls.
package integrity;

public class IntegrityService {
    public IntegrityService() {}
}
