// Stand-in for SecondaryPageListener, a HUAWEI Mobile Services (HMS Core) SDK internal (renamed); nothing reaches HMS; only the members the bundled code calls.
package transport;

public class SecondaryPageListener {
    public async.DatabaseProvider taskSource;
    public transport.MainPagerAdapter callback;
    public SecondaryPageListener() {}
    public SecondaryPageListener(transport.MainPagerAdapter a0, async.DatabaseProvider a1) { this.callback = a0; this.taskSource = a1; }
}
