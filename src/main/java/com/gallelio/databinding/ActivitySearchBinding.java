/*
 * Binds the activity_search layout: a ConstraintLayout root holding an AppBarLayout, a
 * RecyclerView and a Toolbar. inflate creates the view tree and delegates to bind, which looks up
 * each child by id and either returns a complete binding or throws a NullPointerException naming
 * the first missing view.
 */
package com.gallelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gallelio.R;
import com.google.android.material.appbar.AppBarLayout;

import app.util3.AppUtils;

public final class ActivitySearchBinding {
    public final AppBarLayout appBarLayout;
    public final RecyclerView recyclerView;
    private final ConstraintLayout rootView;
    public final Toolbar toolbar;

    private ActivitySearchBinding(ConstraintLayout rootView, AppBarLayout appBarLayout, RecyclerView recyclerView, Toolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivitySearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater receives parent only for layout parameters, since attachToRoot is false;
     * addView does the attaching, so parent must be non-null when attachToParent is true.
     */
    public static ActivitySearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups are nested in the order appBarLayout, recyclerView, toolbar, so a null result skips
     * the remaining ones; id still holds the failed id when getResourceName builds the message.
     */
    public static ActivitySearchBinding bind(View rootView) {
        String missingId;
        int id = R.id.appBarLayout;
        AppBarLayout appBarLayout = (AppBarLayout) AppUtils.findViewByIdRecursive(rootView, id);
        if (appBarLayout != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) AppUtils.findViewByIdRecursive(rootView, id);
            if (recyclerView != null) {
                id = R.id.toolbar;
                Toolbar toolbar = (Toolbar) AppUtils.findViewByIdRecursive(rootView, id);
                if (toolbar != null) {
                    // The cast requires the inflated root to be a ConstraintLayout and otherwise
                    // throws ClassCastException.
                    return new ActivitySearchBinding((ConstraintLayout) rootView, appBarLayout, recyclerView, toolbar);
                }
            }
        }
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
