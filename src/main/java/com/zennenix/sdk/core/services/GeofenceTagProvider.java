/*
 * Supplies the log tag for GeofenceIntentService as a provider function. It is read through the
 * service's lazy tag value.
 */
package com.zennenix.sdk.core.services;

import com.zennenix.sdk.core.zz.FunctionBase;
import com.zennenix.sdk.core.zz.ProviderFunction;

@SuppressWarnings("WeakerAccess")
public final class GeofenceTagProvider
        extends FunctionBase
        implements ProviderFunction {

    public static final GeofenceTagProvider INSTANCE = new GeofenceTagProvider();

    /**
     * Constructor.
     */
    public GeofenceTagProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        // This yields the string "GeofenceIntentService", which is used as the Log tag.
        return GeofenceIntentService.class.getSimpleName();
    }
}
