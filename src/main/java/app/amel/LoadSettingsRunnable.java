/*
 * Seeds default data once and then loads the list. When the amelleryazildi flag is false, it
 * inserts the sunnet rows and default items and sets the flag. In every successful path it then
 * loads the items and sends message 0 to the fragment's page handler.
 */
package app.amel;

import android.content.Context;

import android.content.SharedPreferences;

import com.draverio.ezanvakti.EzanVaktiApplication;

public final class LoadSettingsRunnable implements Runnable
{
	public final AmelFragment owner;

	public LoadSettingsRunnable(AmelFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		AmelFragment amelFragment = owner;
		// The outer catch covers only reaching the application's prefs, for example a
		// ClassCastException when the application is not an EzanVaktiApplication. In that case the
		// same steps run against the private AYARLAR preferences.
		try {
			SharedPreferences sharedPreferences = ((EzanVaktiApplication) amelFragment.getActivity().getApplication()).prefs;
			try {
				// Default entries are written only once
				if (!sharedPreferences.getBoolean("amelleryazildi", false)) {
					amelFragment.insertSunnetRows();

					amelFragment.insertDefaultItems();

					// The flag is written only after both inserts return. If either insert throws,
					// the flag stays false and seeding is tried again on the next run.
					sharedPreferences.edit().putBoolean("amelleryazildi", true).apply();
				}
				amelFragment.loadItems();

				amelFragment.pageHandler.sendEmptyMessage(0);
			} catch (Exception ignored) {
			}
		} catch (Exception e2) {
			try {
				SharedPreferences sharedPreferences2 = amelFragment.getActivity().getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
				if (!sharedPreferences2.getBoolean("amelleryazildi", false)) {
					amelFragment.insertSunnetRows();
					amelFragment.insertDefaultItems();
					SharedPreferences.Editor edit = sharedPreferences2.edit();
					edit.putBoolean("amelleryazildi", true);
					edit.apply();
				}
				amelFragment.loadItems();
				amelFragment.pageHandler.sendEmptyMessage(0);
			} catch (Exception ignored) {
			}
		}
	}
}
