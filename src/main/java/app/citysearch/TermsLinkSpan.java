package app.citysearch;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.draverio.ezanvakti.HtmlKitapOkuyanActivity;

import java.util.Locale;

/**
 * Clickable span that opens the terms page from the app assets in the in-app HTML reader.
 */
public final class TermsLinkSpan extends ClickableSpan {

  public final PermissionFragment owner;

  public TermsLinkSpan(PermissionFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View widget) {
    PermissionFragment fragment = owner;
    Locale locale = fragment.getResources().getConfiguration().locale;
    // Any language code containing "tr" gets the Turkish page; every other language falls back to
    // English.
    String suffix = locale.getLanguage().contains("tr") ? "terms_tr.html" : "terms_en.html";
    FragmentActivity host = fragment.requireActivity();
    Intent intent = new Intent(host, HtmlKitapOkuyanActivity.class);
    // The path points into the asset root, e.g. "/android_asset/terms_en.html".
    intent.putExtra("path", "/android_asset/" + suffix);
    fragment.startActivity(intent);
  }
}
