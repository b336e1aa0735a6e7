// Stand-in for com.zennenix.sdk.core.zz.ConfigurationModule, the Zennenix SDK's Dagger module holding its configuration (missing).
package com.zennenix.sdk.core.zz;

import com.zennenix.sdk.core.models.SdkConfiguration;

public final class ConfigurationModule {
    public final SdkConfiguration configuration;

    public ConfigurationModule(SdkConfiguration configuration) {
        this.configuration = configuration;
    }
}
