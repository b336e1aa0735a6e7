// Stand-in for PingResult, a Pangle (ByteDance) ad SDK internal (renamed); no ad, report or tracking request reaches a network; only the members the bundled code calls.
package ads.util;

public enum PingResult {
    PERMANENT_FAILURE, SUCCESS, RETRIABLE_FAILURE;
}
