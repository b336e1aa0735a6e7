// Stand-in for config.AdType, the ad kinds of the config server's "type" field in the ad SDK that the bundled AdMob mediation adapter net/lordevan/.../EmpowerMediationAdapter.kt runs on; that SDK is neither in the first commit nor served; only the members the adapter calls.
// The wire values are the constants' names in lower case: no server or file here gives them.
package config;

public enum AdType {
    EMPOWER_BANNER("empower_banner"),
    EMPOWER_INTERSTIAL("empower_interstitial"),
    UNKNOWN("");

    private final String value;

    AdType(String value) {
        this.value = value;
    }

    public static AdType fromValue(String value) {
        for (AdType type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
