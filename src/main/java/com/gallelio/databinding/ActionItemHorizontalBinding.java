/*
 * Binds the action_item_horizontal layout to typed fields: a RelativeLayout root, the ImageView
 * iv_icon and the TextView tv_title. inflate builds the view tree and hands it to bind, which
 * looks up each child by id and throws if one is missing.
 */
package com.gallelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallelio.R;

import app.util3.AppUtils;

public final class ActionItemHorizontalBinding {
    public final ImageView ivIcon;
    private final RelativeLayout rootView;
    public final TextView tvTitle;

    private ActionItemHorizontalBinding(RelativeLayout rootView, ImageView ivIcon, TextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ActionItemHorizontalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets parent with attachToRoot false, and addView attaches the view here
     * instead, so parent must be non-null when attachToParent is true.
     */
    public static ActionItemHorizontalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.action_item_horizontal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id holds the id being looked up, so the exception names the view that returned null;
     * tv_title is searched only after iv_icon is found. A root that is not a RelativeLayout fails
     * the cast with a ClassCastException.
     */
    public static ActionItemHorizontalBinding bind(View rootView) {
        String missingId;
        int id = R.id.iv_icon;
        ImageView ivIcon = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
        if (ivIcon != null) {
            id = R.id.tv_title;
            TextView tvTitle = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
            if (tvTitle != null) {
                return new ActionItemHorizontalBinding((RelativeLayout) rootView, ivIcon, tvTitle);
            }
        }
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
