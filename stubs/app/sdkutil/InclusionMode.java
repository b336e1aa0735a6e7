// Stand-in for InclusionMode, a Pangle (ByteDance) ad SDK internal (renamed); no ad, report or tracking request reaches a network; only the members the bundled code calls.
package app.sdkutil;

public enum InclusionMode {
    NON_EMPTY;
}
