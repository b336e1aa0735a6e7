/*
 * Toggles one khatm row open or shut when it is clicked, after collapsing any other open row in
 * the same adapter. The adapter's index picks the layout: index 2 opens only the compact layout,
 * and any other index opens the details, progress, members and actions layouts. Opening a row
 * starts a background detail fetch through KhatmDetailSupplier, and KhatmCountsConsumer fills the
 * holder from its result. Row state lives in each Khatm's expanded flag, so the arrow and the
 * layouts follow that flag and not the views.
 */
package app.quran;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.concurrent.CompletableFuture;

public final class ExpandItemClickListener implements View.OnClickListener {
    public final KhatmListAdapter adapter;
    /**
     * The row index is fixed when the listener is built, so it points at whatever item sits at
     * that index when the click comes.
     */
    public final int position;
    public final PageViewHolder holder;

    public ExpandItemClickListener(int i, PageViewHolder pageViewHolder, KhatmListAdapter adapter) {
        this.adapter = adapter;
        this.position = i;
        this.holder = pageViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ArrayList items = adapter.items;
        int position = this.position;
        // collapse every other expanded item
        for (int i = 0; i < items.size(); i++) {
            if (i != position && ((Khatm) items.get(i)).expanded) {
                ((Khatm) items.get(i)).expanded = false;
                // Only the rows whose flag changed are rebound, so the clicked row keeps its views
                // for the animation below.
                adapter.notifyItemChanged(i);
            }
        }
        View linkView;
        View contentView;
        // Compact mode: opening shows only the compact layout and hides the four detail layouts,
        // which may still be visible from an earlier bind.
        if (adapter.index == 2) {
            ((Khatm) items.get(position)).expanded = !((Khatm) items.get(position)).expanded;
            // The arrow turns to match the new flag, so a second click on the same row turns it
            // back.
            KhatmListAdapter.rotateArrow(holder.arrow, ((Khatm) items.get(position)).expanded);
            boolean expanded = ((Khatm) items.get(position)).expanded;
            linkView = holder.linkView;
            contentView = holder.contentView;
            if (expanded) {
                LinearLayout layout = holder.compactLayout;
                KhatmListAdapter.expand(layout);
                holder.detailsLayout.setVisibility(View.GONE);
                holder.membersLayout.setVisibility(View.GONE);
                holder.progressLayout.setVisibility(View.GONE);
                holder.actionsLayout.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
                Khatm khatm = (Khatm) items.get(position);
                // Details load off the main thread. KhatmDetailSupplier yields null on failure, and
                // KhatmCountsConsumer receives that null.
                CompletableFuture.supplyAsync(new KhatmDetailSupplier(adapter, khatm))
                        .thenAccept(new KhatmCountsConsumer(adapter, khatm, holder));
                // A khatm with an empty or null link gets no buttons, and its link view is hidden.
                if (!TextUtils.isEmpty(((Khatm) items.get(position)).link)) {
                    adapter.bindButtons(holder, position);
                } else {
                    linkView.setVisibility(View.GONE);
                }
                layout.requestFocus();
                // This return skips the shared hide of the link view at the end, so a bound link
                // stays visible.
                return;
            }
            // Collapsing in compact mode hides the content and then falls through to hide the link
            // view as well.
            contentView.setVisibility(View.GONE);
        } else {
            ((Khatm) items.get(position)).expanded = !((Khatm) items.get(position)).expanded;
            KhatmListAdapter.rotateArrow(holder.arrow, ((Khatm) items.get(position)).expanded);
            boolean expanded = ((Khatm) items.get(position)).expanded;
            linkView = holder.linkView;
            contentView = holder.contentView;
            // Full mode: the four detail layouts expand together, and the compact layout is hidden
            // instead.
            if (expanded) {
                LinearLayout layout = holder.detailsLayout;
                KhatmListAdapter.expand(layout);
                KhatmListAdapter.expand(holder.progressLayout);
                KhatmListAdapter.expand(holder.membersLayout);
                KhatmListAdapter.expand(holder.actionsLayout);
                holder.compactLayout.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
                Khatm khatm = (Khatm) items.get(position);
                CompletableFuture.supplyAsync(new KhatmDetailSupplier(adapter, khatm))
                        .thenAccept(new KhatmCountsConsumer(adapter, khatm, holder));
                layout.requestFocus();
                // Only a khatm with a link returns early; one without a link falls through to the
                // final line, which hides the link view.
                if (!TextUtils.isEmpty(((Khatm) items.get(position)).link)) {
                    adapter.bindButtons(holder, position);
                    return;
                }
            } else {
                contentView.setVisibility(View.GONE);
            }
        }
        // Reached when either mode collapses a row, and when full mode opens a khatm that has no
        // link.
        linkView.setVisibility(View.GONE);
    }
}
