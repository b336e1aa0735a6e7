/*
 * Binds the action_item_vertical layout, with its LinearLayout root, ImageView iv_icon and
 * TextView tv_title, to typed fields. inflate creates the tree and passes it to bind, which
 * resolves each child by id or throws.
 */
package com.gallelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallelio.R;

import app.util3.AppUtils;

public final class ActionItemVerticalBinding {
    public final ImageView ivIcon;
    private final LinearLayout rootView;
    public final TextView tvTitle;

    private ActionItemVerticalBinding(LinearLayout rootView, ImageView ivIcon, TextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActionItemVerticalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false, so the inflater uses parent only for layout parameters; addView then
     * attaches the view when asked, which needs a non-null parent.
     */
    public static ActionItemVerticalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.action_item_vertical, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run iv_icon then tv_title and stop at the first null, and id tracks the current
     * lookup so the message names that view. The root itself must be a LinearLayout for the cast
     * to succeed.
     */
    public static ActionItemVerticalBinding bind(View rootView) {
        String missingId;
        int id = R.id.iv_icon;
        ImageView ivIcon = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
        if (ivIcon != null) {
            id = R.id.tv_title;
            TextView tvTitle = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
            if (tvTitle != null) {
                return new ActionItemVerticalBinding((LinearLayout) rootView, ivIcon, tvTitle);
            }
        }
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
