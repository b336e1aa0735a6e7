// Stand-in for Callback, a HUAWEI Mobile Services (HMS Core) SDK internal (renamed); nothing reaches HMS; only the members the bundled code calls.
package hms.client;

public class Callback {
    public Callback() {}
}
