/*
 * Opens HtmlKitapOkuyanActivity on a bundled asset page chosen by the device language when the
 * span is clicked.
 */
package app.citysearch;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.draverio.ezanvakti.HtmlKitapOkuyanActivity;

import java.util.Locale;

public final class PolicyLinkSpan extends ClickableSpan {

  public final PermissionFragment owner;

  public PolicyLinkSpan(PermissionFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View widget) {
    PermissionFragment fragment = owner;
    Locale locale = fragment.getResources().getConfiguration().locale;
    // Any language code containing "tr" selects the Turkish page: "tr" gives "tr.html", while "de"
    // gives "en.html".
    String suffix = locale.getLanguage().contains("tr") ? "tr.html" : "en.html";
    // requireActivity throws if the fragment is not attached when the link is tapped.
    FragmentActivity host = fragment.requireActivity();
    Intent intent = new Intent(host, HtmlKitapOkuyanActivity.class);
    // The viewer receives the asset location under the "path" extra, prefixed with
    // "/android_asset/".
    intent.putExtra("path", "/android_asset/" + suffix);
    fragment.startActivity(intent);
  }
}
