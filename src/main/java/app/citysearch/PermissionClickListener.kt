/*
 * Opens the language picker from the fragment's host activity when the locale row is tapped.
 */
package app.citysearch

import android.view.View
import app.jvm.internal.LocaleHelper

class PermissionClickListener(val fragment: PermissionFragment) : View.OnClickListener {
  override fun onClick(view: View) {
    LocaleHelper.openLanguagePicker(this.fragment.hostActivity, false)
  }
}
