// Stand-in for QuranDbHelper, a HUAWEI Mobile Services (HMS Core) SDK internal (renamed); nothing reaches HMS; only the members the bundled code calls.
package transport;

public class QuranDbHelper {
    public QuranDbHelper() {}
}
