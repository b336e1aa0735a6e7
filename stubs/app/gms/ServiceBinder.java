// Stand-in for ServiceBinder, a HUAWEI Mobile Services (HMS Core) SDK internal (renamed); nothing reaches HMS; only the members the bundled code calls.
package app.gms;

public class ServiceBinder extends app.gms.ServiceProxy {
    public ServiceBinder() {}
}
