// Stand-in for com.zennenix.sdk.core.models.SdkConfiguration, the Zennenix SDK's configuration (missing); the two flags the SDK object reads, kept by Gson as it is.
package com.zennenix.sdk.core.models;

public class SdkConfiguration {
    public boolean testMode;
    public boolean adsEnabled;

    public static class Builder {
        private final SdkConfiguration configuration = new SdkConfiguration();

        public Builder testMode(boolean testMode) {
            configuration.testMode = testMode;
            return this;
        }

        public Builder adsEnabled(boolean adsEnabled) {
            configuration.adsEnabled = adsEnabled;
            return this;
        }

        public SdkConfiguration build() {
            return configuration;
        }
    }
}
