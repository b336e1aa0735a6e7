/*
 * Binds the activity_content_highlight layout to typed fields for a RelativeLayout root and seven
 * child views: a close ImageView, two TextView buttons, a LinearLayout, a FrameLayout, a Toolbar
 * and a plain View. inflate builds the tree with the inflater and optionally attaches it, then
 * calls bind. bind resolves the children by id in a fixed order and returns a binding only when
 * all of them are found.
 */
package com.gallelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.gallelio.R;

import app.util3.AppUtils;

public final class ActivityContentHighlightBinding {
    public final ImageView btnClose;
    public final TextView btnContents;
    public final TextView btnHighlights;
    public final LinearLayout layoutContentHighlights;
    /**
     * Holds the FrameLayout with id R.id.parent, which is unrelated to the parent ViewGroup
     * argument of inflate.
     */
    public final FrameLayout parent;
    private final RelativeLayout rootView;
    public final Toolbar toolbar;
    /**
     * Kept as a plain View with no cast, so any view type carrying this id is accepted.
     */
    public final View view;

    private ActivityContentHighlightBinding(RelativeLayout rootView, ImageView btnClose, TextView btnContents, TextView btnHighlights, LinearLayout layoutContentHighlights, FrameLayout parent, Toolbar toolbar, View view) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnContents = btnContents;
        this.btnHighlights = btnHighlights;
        this.layoutContentHighlights = layoutContentHighlights;
        this.parent = parent;
        this.toolbar = toolbar;
        this.view = view;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ActivityContentHighlightBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed with attachToRoot false, and addView attaches the view here instead; a
     * null parent together with attachToParent true throws at addView.
     */
    public static ActivityContentHighlightBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_content_highlight, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup runs only after the previous one succeeded, in the order btn_close,
     * btn_contents, btn_highlights, layout_content_highlights, parent, toolbar, view. If
     * btn_highlights is absent, id still holds R.id.btn_highlights, so the message names that
     * resource and the last four views are never searched.
     */
    public static ActivityContentHighlightBinding bind(View rootView) {
        String missingId;
        int id = R.id.btn_close;
        ImageView btnClose = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
        if (btnClose != null) {
            id = R.id.btn_contents;
            TextView btnContents = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
            if (btnContents != null) {
                id = R.id.btn_highlights;
                TextView btnHighlights = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
                if (btnHighlights != null) {
                    id = R.id.layout_content_highlights;
                    LinearLayout layoutContentHighlights = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, id);
                    if (layoutContentHighlights != null) {
                        id = R.id.parent;
                        FrameLayout parent = (FrameLayout) AppUtils.findViewByIdRecursive(rootView, id);
                        if (parent != null) {
                            id = R.id.toolbar;
                            Toolbar toolbar = (Toolbar) AppUtils.findViewByIdRecursive(rootView, id);
                            if (toolbar != null) {
                                id = R.id.view;
                                View view = AppUtils.findViewByIdRecursive(rootView, id);
                                if (view != null) {
                                    // The root is cast only once every child has been found, so a
                                    // root that is not a RelativeLayout throws ClassCastException
                                    // at this point.
                                    return new ActivityContentHighlightBinding((RelativeLayout) rootView, btnClose, btnContents, btnHighlights, layoutContentHighlights, parent, toolbar, view);
                                }
                            }
                        }
                    }
                }
            }
        }
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
