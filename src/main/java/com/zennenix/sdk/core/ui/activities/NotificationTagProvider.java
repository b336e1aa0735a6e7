/*
 * Supplies the log tag for NotificationActivity as a provider function. It is read through the
 * activity's lazy tag value.
 */
package com.zennenix.sdk.core.ui.activities;

import com.zennenix.sdk.core.zz.FunctionBase;
import com.zennenix.sdk.core.zz.ProviderFunction;

public final class NotificationTagProvider
        extends FunctionBase
        implements ProviderFunction {

    public static final NotificationTagProvider INSTANCE = new NotificationTagProvider();

    /**
     * Constructor.
     */
    public NotificationTagProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        // This yields the string "NotificationActivity", which is used as the Log tag for
        // warnings.
        return NotificationActivity.class.getSimpleName();
    }
}
