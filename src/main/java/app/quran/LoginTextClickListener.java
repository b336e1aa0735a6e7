/*
 * Saves a name for a logged-in user through SaveNameTask, and opens the login screen for anyone
 * else.
 */
package app.quran;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.Editable;
import android.view.View;

import com.draverio.ezanvakti.LoginActivity;

import java.util.Objects;

public final class LoginTextClickListener implements View.OnClickListener {
    public final KhatmFragment fragment;

    public LoginTextClickListener(KhatmFragment khatmFragment) {
        this.fragment = khatmFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (!fragment.account.isLoggedIn()) {
            fragment.startActivity(new Intent(fragment.requireActivity(), LoginActivity.class));
            return;
        }
        Editable text = fragment.nameEditText.getText();
        // A null text throws NullPointerException here, which this handler does not catch.
        Objects.requireNonNull(text);
        fragment.name = text.toString();
        // The literal text "null", in any letter case, is stored as an empty name.
        if (fragment.name.equalsIgnoreCase("null")) {
            fragment.name = "";
        }
        fragment.showLoading();
        new SaveNameTask(fragment).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{""});
    }
}
