/*
 * Forwards each purchase update, with its billing result and raw purchase list, to
 * HolderActivity's static handler, along with the activity given at construction.
 */
package com.draverio.ezanvakti;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public final class PurchaseUpdateBridge {
    public final HolderActivity activity;

    public PurchaseUpdateBridge(HolderActivity activity) {
        this.activity = activity;
    }

    public final void onPurchasesUpdated(BillingResult billingResult, List purchases) {

        HolderActivity.handlePurchasesUpdated(this.activity, billingResult, purchases);
    }
}
