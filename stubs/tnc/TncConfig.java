// Stand-in for TncConfig, a Pangle (ByteDance) ad SDK internal (renamed); no ad, report or tracking request reaches a network; only the members the bundled code calls.
package tnc;

public class TncConfig {
    public Object context;
    public Object mainProcess;
    public Object serviceId;
    public Object handler;
    public TncConfig() {}
}
