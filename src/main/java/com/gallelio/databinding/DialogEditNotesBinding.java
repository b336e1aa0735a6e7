/*
 * Binds the dialog_edit_notes layout: a RelativeLayout root with a save Button, an EditText and a
 * heading TextView. inflate builds the view tree and passes it to bind, which resolves each child
 * by id and throws if any is missing.
 */
package com.gallelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallelio.R;

import app.util3.AppUtils;

public final class DialogEditNotesBinding {
    public final Button btnSaveNote;
    public final EditText editNote;
    public final TextView lblHeading;
    private final RelativeLayout rootView;

    private DialogEditNotesBinding(RelativeLayout rootView, Button btnSaveNote, EditText editNote, TextView lblHeading) {
        this.rootView = rootView;
        this.btnSaveNote = btnSaveNote;
        this.editNote = editNote;
        this.lblHeading = lblHeading;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static DialogEditNotesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false, so the inflater only uses parent for layout parameters; attaching
     * happens through addView, which needs a non-null parent.
     */
    public static DialogEditNotesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_edit_notes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Children are found in the order btn_save_note, edit_note, lbl_heading, and the chain stops
     * at the first null. Since id always holds the id just searched, the NullPointerException
     * message names exactly that view.
     */
    public static DialogEditNotesBinding bind(View rootView) {
        String missingId;
        int id = R.id.btn_save_note;
        Button btnSaveNote = (Button) AppUtils.findViewByIdRecursive(rootView, id);
        if (btnSaveNote != null) {
            id = R.id.edit_note;
            EditText editNote = (EditText) AppUtils.findViewByIdRecursive(rootView, id);
            if (editNote != null) {
                id = R.id.lbl_heading;
                TextView lblHeading = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
                if (lblHeading != null) {
                    // The root must be a RelativeLayout; any other type fails this cast with a
                    // ClassCastException.
                    return new DialogEditNotesBinding((RelativeLayout) rootView, btnSaveNote, editNote, lblHeading);
                }
            }
        }
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
