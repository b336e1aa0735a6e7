/*
 * Binds the folio_activity layout to typed fields: a ConstraintLayout root, a FolioAppBarLayout, a
 * DirectionalViewpager, a LinearLayout and a Toolbar. inflate builds the tree and optionally
 * attaches it, then calls bind, which resolves the children by id. The root is exposed twice,
 * through getRoot and the main field.
 */
package com.gallelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gallelio.R;
import com.gallelio.ui.view.DirectionalViewpager;
import com.gallelio.ui.view.FolioAppBarLayout;

import app.util3.AppUtils;

public final class FolioActivityBinding {
    public final FolioAppBarLayout appBarLayout;
    public final DirectionalViewpager folioPageViewPager;
    /**
     * Refers to the same object as rootView, because bind casts the root itself instead of looking
     * up a child.
     */
    public final ConstraintLayout main;
    public final LinearLayout reklamLayout;
    private final ConstraintLayout rootView;
    public final Toolbar toolbar;

    private FolioActivityBinding(ConstraintLayout rootView, FolioAppBarLayout appBarLayout, DirectionalViewpager folioPageViewPager, ConstraintLayout main, LinearLayout reklamLayout, Toolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.folioPageViewPager = folioPageViewPager;
        this.main = main;
        this.reklamLayout = reklamLayout;
        this.toolbar = toolbar;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FolioActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent with attachToRoot false keeps the inflater from attaching; addView attaches
     * instead, so attachToParent true needs a non-null parent.
     */
    public static FolioActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.folio_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run appBarLayout, folioPageViewPager, reklamLayout, toolbar, and the first null ends
     * the chain; id then still holds that view's id, so the exception message names it.
     */
    public static FolioActivityBinding bind(View rootView) {
        String missingId;
        int id = R.id.appBarLayout;
        FolioAppBarLayout appBarLayout = (FolioAppBarLayout) AppUtils.findViewByIdRecursive(rootView, id);
        if (appBarLayout != null) {
            id = R.id.folioPageViewPager;
            DirectionalViewpager folioPageViewPager = (DirectionalViewpager) AppUtils.findViewByIdRecursive(rootView, id);
            if (folioPageViewPager != null) {
                // A root that is not a ConstraintLayout throws ClassCastException here, before
                // reklamLayout and toolbar are searched.
                ConstraintLayout main = (ConstraintLayout) rootView;
                id = R.id.reklamLayout;
                LinearLayout reklamLayout = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, id);
                if (reklamLayout != null) {
                    id = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) AppUtils.findViewByIdRecursive(rootView, id);
                    if (toolbar != null) {
                        // main is passed twice, once as rootView and once as the main field.
                        return new FolioActivityBinding(main, appBarLayout, folioPageViewPager, main, reklamLayout, toolbar);
                    }
                }
            }
        }
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
