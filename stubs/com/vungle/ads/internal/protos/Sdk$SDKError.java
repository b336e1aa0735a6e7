// Stand-in for com.vungle.ads.internal.protos.Sdk$SDKError, an internal of a bundled ad SDK under its scrambled name (the
// code names the nested reason type b_2, which no served package holds): only the reason the bundled code names.
package com.vungle.ads.internal.protos;

public class Sdk$SDKError {
    public enum b_2 {
        TPAT_RETRY_FAILED
    }
}
