// Stand-in for AddButtonClickListener, a Pangle (ByteDance) ad SDK internal (renamed); no ad, report or tracking request reaches a network; only the members the bundled code calls.
package http;

public class AddButtonClickListener {
    public AddButtonClickListener() {}
    public AddButtonClickListener(protocol.DownloadCallback a0, int a1, String a2) {}
}
