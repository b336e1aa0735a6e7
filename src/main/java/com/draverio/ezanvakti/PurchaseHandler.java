/*
 * Passes each billing response to HolderActivity's static handleBillingResult and keeps no state
 * of its own.
 */
package com.draverio.ezanvakti;

import com.android.billingclient.api.BillingResult;

public final class PurchaseHandler {
    public final void onResponse(BillingResult result) {
        HolderActivity.handleBillingResult(result);
    }
}
