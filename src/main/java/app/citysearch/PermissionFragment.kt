/*
 * Shows the consent screen. onCreateView inflates the layout, and onActivityCreated then looks up
 * the views, wires the click listeners and starts the title fade. onResume resolves the stored
 * language id to an item of the language list, and when none is stored yet it saves one chosen
 * from the system locale. bindLabels fills the texts from string resources and turns two phrases
 * of the consent text into links.
 */
package app.citysearch

import android.content.res.Resources
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import app.landebex.PrayerBaseFragment
import app.landebex.SoundItem
import com.draverio.ezanvakti.R
import com.draverio.ezanvakti.StringHelper
import com.draverio.ezanvakti.util.HicriHesap.HijriCache
import com.draverio.ezanvaktiproplus.BasePlusActivity
import app.jvm.internal.LocaleHelper

class PermissionFragment : PrayerBaseFragment() {

  lateinit var rootView: View
  lateinit var titleText: TextView
  lateinit var subtitleText: TextView
  lateinit var bodyText: TextView
  lateinit var localeText: TextView
  lateinit var consentCheckBox: AppCompatCheckBox
  lateinit var continueButton: Button
  var localeId = 0

  /**
   * Runs after onCreateView, so rootView is already set before any findViewById call here.
   */
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // Passes the "needpermissionscreen" key and true to StringHelper.putBooleanApply with the
    // fragment's prefs on every creation.
    StringHelper.putBooleanApply(prefs, "needpermissionscreen", true)
    if (isNightMode) rootView.findViewById<View>(R.id.languagepanel).visibility = View.GONE
    titleText = rootView.findViewById(R.id.permissiontitle)
    subtitleText = rootView.findViewById(R.id.permissionsubtitle)
    bodyText = rootView.findViewById(R.id.permissionpanelbody)
    localeText = rootView.findViewById(R.id.languageName)
    consentCheckBox = rootView.findViewById(R.id.acceptpermissions)
    rootView.findViewById<View>(R.id.locale).setOnClickListener(PermissionClickListener(this))
    continueButton = rootView.findViewById(R.id.permissionok)
    // The fade starts before bindLabels, so the title fades in with its text already set.
    titleText.animate().alpha(1f).setDuration(500).setListener(FirstFadeListener(this)).start()
    // Called here and again in onResume, so the labels pick up resources for a locale chosen after
    // creation.
    bindLabels()
    continueButton.setOnClickListener(AcceptClickListener(this))
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    rootView = inflater.inflate(R.layout.hvakti_permissionpanel, container, false)
    return rootView
  }

  override fun onResume() {
    super.onResume()
    var selected: SoundItem? = null
    // A value below 1 means no language was stored yet.
    localeId = prefs.getInt("local", 0)
    @Suppress("UNCHECKED_CAST")
    val languages = LocaleHelper.getLanguageItems(hostActivity) as ArrayList<SoundItem>
    if (localeId < 1) {
      // No language stored yet: pick the one matching the system locale.
      val locale = Resources.getSystem().configuration.locale.language
      for (item in languages) {
        // The first item whose path occurs in the system language code wins.
        if (locale.contains(item.path)) { selected = item; break }
      }
      // The fallback needs at least two language items in the list.
      if (selected == null) selected = languages[1]
      // Saves the chosen index before the activity applies it, so later resumes take the else
      // branch.
      prefs.edit().putInt("local", selected.index).apply()
      (hostActivity as BasePlusActivity).applyLocale()
    } else {
      for (item in languages) {
        // There is no break, so if several items share the id, the last one is selected.
        if (item.index == localeId) selected = item
      }
    }
    // Falls back to the second item when the stored id matches nothing.
    localeText.text = (selected ?: languages[1]).name
    bindLabels()
    // Starts HijriCache.loadAsync with the host activity on each resume.
    HijriCache.loadAsync(hostActivity, null)
  }

  fun bindLabels() {
    titleText.text = getString(R.string.kur)
    subtitleText.text = getString(R.string.blc)
    bodyText.text = getString(R.string.home6)
    continueButton.text = getString(R.string.kiraatgecis)
    consentCheckBox.text = getString(R.string.kurren)
    // In night mode the consent text stays plain, and the language panel is hidden as well.
    if (!isNightMode) {
      // Turn the terms and privacy phrases of the consent text into links.
      val full = consentCheckBox.text.toString()
      val builder = SpannableStringBuilder(full)
      val terms = TermsLinkSpan(this)
      val policy = PolicyLinkSpan(this)
      // The marker word chooses which pair of phrases to link; both phrases of that pair must
      // occur in the consent text for the span ranges to be valid.
      if (full.contains("gizlilik")) {
        builder.setSpan(terms, full.indexOf("kullanım şartlarını"), full.indexOf("kullanım şartlarını") + "kullanım şartlarını".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(policy, full.indexOf("gizlilik sözleşmesini"), full.indexOf("gizlilik sözleşmesini") + "gizlilik sözleşmesini".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
      } else {
        builder.setSpan(terms, full.indexOf("Terms of Use"), full.indexOf("Terms of Use") + "Terms of Use".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(policy, full.indexOf("Privacy Policy"), full.indexOf("Privacy Policy") + "Privacy Policy".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
      }
      consentCheckBox.text = builder
      consentCheckBox.movementMethod = LinkMovementMethod.getInstance()
    }
  }
}
