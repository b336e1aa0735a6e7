// Stand-in for com.zennenix.sdk.core.zz.DaggerBaseComponent, the Zennenix SDK's generated component builder (missing).
package com.zennenix.sdk.core.zz;

public final class DaggerBaseComponent {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private ApplicationComponent applicationComponent;

        /**
         * Stores null without a check, unlike Dagger's generated setter, which rejects it.
         */
        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
            return this;
        }

        public SdkComponent build() {
            return new ComponentHolder(NullChecks.checkNotNull(applicationComponent, "applicationComponent"));
        }
    }
}
