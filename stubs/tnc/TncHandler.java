// Stand-in for TncHandler, a Pangle (ByteDance) ad SDK internal (renamed); no ad, report or tracking request reaches a network; only the members the bundled code calls.
package tnc;

public class TncHandler {
    public TncHandler() {}
}
