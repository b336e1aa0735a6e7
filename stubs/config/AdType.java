// Stand-in for config.AdType, the ad kinds of the config server's "type" field in the ad SDK that the bundled AdMob mediation adapter net/lordevan/.../EmpowerMediationAdapter.kt runs on; that SDK is neither in the first commit nor served; only the members the adapter calls.
// The wire values are the constants' names in any case: no server or file here gives them.
package config;

public enum AdType {
    EMPOWER_BANNER,
    EMPOWER_INTERSTIAL,
    UNKNOWN;

    public static AdType fromValue(String value) {
        for (AdType type : values()) {
            if (type != UNKNOWN && type.name().equalsIgnoreCase(value)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
