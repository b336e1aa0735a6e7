/*
 * Builds the Intent that starts the Zennenix service. The Builder constructor checks the
 * credentials and stores a default for every key, so the Intent is always complete. Each setter
 * replaces one key and returns the builder for chaining. getIntent copies the collected bundle
 * into an Intent aimed at the service class.
 */
package com.zennenix.sdk.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zennenix.sdk.service.Zennenix;

public class ZennenixIntent {
    
    /**
     * Not instantiable, since it only groups the nested Builder.
     */
    private ZennenixIntent(){
    }
    
    /**
     * Collects start parameters in a Bundle and wraps them in an Intent aimed at the Zennenix
     * service.
     */
    public static class Builder
    {
        private final Bundle parameters;
        public Builder(String apiUser, String apiKey, String integrationId) throws IllegalArgumentException{
            // Only apiUser and apiKey are required. A null integrationId is stored as an empty
            // string.
            if (apiUser == null || apiKey == null) {
                throw new IllegalArgumentException("Zennenix intent build failed! None of the parameters can be null.");
            }
            this.parameters = new Bundle();
            this.parameters.putString("APIKey", apiKey);
            this.parameters.putString("APIUser", apiUser);
            this.parameters.putString("integrationId", integrationId != null ? integrationId : "");
            // The defaults are integration type "M", auto-start not cancelled and empty strings
            // for the push token, optional key, icon and colour.
            this.parameters.putString("integrationType", "M");
            this.parameters.putString("pushToken", "");
            this.parameters.putString("optionalKey", "");
            this.parameters.putBoolean("ZENNENIX_CANCEL_AUTOSTART", false);
            this.parameters.putString("notificationSmallIcon","");
            this.parameters.putString("notificationColor","");
        }

        public Builder integrationType(String integrationType) {
            parameters.remove("integrationType");
            // Setters store the argument as given, so unlike the constructor they can put a null
            // value in the bundle.
            this.parameters.putString("integrationType", integrationType);
            return this;
        }

        public Builder pushToken(String pushToken) {
            parameters.remove("pushToken");
            this.parameters.putString("pushToken", pushToken);
            return this;
        }

        public Builder optionalKey(String optionalKey) {
            parameters.remove("optionalKey");
            this.parameters.putString("optionalKey", optionalKey);
            return this;
        }

        public Builder cancelAutoStart(boolean cancelAutoStart){
            parameters.remove("ZENNENIX_CANCEL_AUTOSTART");
            this.parameters.putBoolean("ZENNENIX_CANCEL_AUTOSTART", cancelAutoStart);
            return this;
        }

        public Builder notificationSmallIcon(String notificationSmallIcon) {
            parameters.remove("notificationSmallIcon");
            this.parameters.putString("notificationSmallIcon", notificationSmallIcon);
            return this;
        }

        public Builder notificationColor(String notificationColor) {
            parameters.remove("notificationColor");
            this.parameters.putString("notificationColor", notificationColor);
            return this;
        }

        public Intent getIntent(Context context) {
            Intent intent = new Intent(context, Zennenix.class);
            // Each call builds a new Intent from the parameters as they stand at that moment.
            intent.putExtras(parameters);
            return intent;
        }
    }
}
