// Stand-in for TncState, a Pangle (ByteDance) ad SDK internal (renamed); no ad, report or tracking request reaches a network; only the members the bundled code calls.
package tnc;

public class TncState {
    public boolean initialized;
    public android.content.Context context;
    public Object mainProcess;
    public int serviceId;
    public Object config;
    public Object probeCmd;
    public Object probeVersion;
    public Object controller;
    public Object active;
    public Object callback;
    public TncState() {}
    public String getPrefsName() { return "ttnet_tnc_config"; }
}
