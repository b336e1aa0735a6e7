// Stand-in for PagerTouchListener, a HUAWEI Mobile Services (HMS Core) SDK internal (renamed); nothing reaches HMS; only the members the bundled code calls.
package api.request;

public class PagerTouchListener {
    public transport.QuranDbHelper target;
    public PagerTouchListener() {}
    public PagerTouchListener(api.request.ApiClient a0) {}
    public void send(transport.SecondaryPageListener a0) {}
}
