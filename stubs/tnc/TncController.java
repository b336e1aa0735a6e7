// Stand-in for TncController, a Pangle (ByteDance) ad SDK internal (renamed); no ad, report or tracking request reaches a network; only the members the bundled code calls.
package tnc;

public class TncController {
    public TncController() {}
    public void start() {}
    public void stop() {}
}
