/*
 * Handles the join-by-code button. A user who is not logged in is sent to the login screen.
 * Otherwise the code is read, the loading view is shown and JoinByCodeTask runs in the background.
 */
package app.quran;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.Editable;
import android.view.View;

import com.draverio.ezanvakti.LoginActivity;

import java.util.Locale;
import java.util.Objects;

public final class LoginSearchClickListener implements View.OnClickListener {
    public final KhatmFragment fragment;

    public LoginSearchClickListener(KhatmFragment khatmFragment) {
        this.fragment = khatmFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The code first takes the link field's text. This value survives only when reading the
        // code field fails below.
        fragment.code = fragment.linkEditText.getText().toString();
        // The login screen opens without starting any task, but the code field has already been
        // overwritten.
        if (!fragment.account.isLoggedIn()) {
            fragment.startActivity(new Intent(fragment.requireActivity(), LoginActivity.class));
            return;
        }
        fragment.showLoading();
        try {
            Editable text = fragment.codeEditText.getText();
            // A null text throws here, and the catch keeps the earlier link text as the code.
            Objects.requireNonNull(text);
            // Upper-casing uses the root locale, so the code keeps its letters under any locale
            // (a Turkish "i" would otherwise become a dotted capital).
            fragment.code = text.toString().toUpperCase(Locale.ROOT);
        } catch (Exception e) {
        }
        new JoinByCodeTask(fragment).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{""});
    }
}
