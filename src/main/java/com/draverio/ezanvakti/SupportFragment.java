/*
 * Builds the support screen: onCreateView inflates the layout into rootView, then
 * onActivityCreated loads preferences, locates the local support.html file and wires each row to a
 * handler that opens a web page, an in-app HTML viewer or another activity. The static
 * showSupportDialog and sendSupportMail pair collects a question, appends app, device, language
 * and active-city details, and hands the text to a mail app through a mailto intent.
 * showAlertsHelp offers the local help file first when it exists, otherwise opens that mail dialog
 * directly. The preferences, supportFile and locale fields are set only in onActivityCreated, so
 * the handlers depend on it having run.
 */
package com.draverio.ezanvakti;

import app.landebex.PrayerBaseFragment;
import app.landebex.PrayerTimes;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draverio.ezanvakti.util.ui.EzanButton;

import java.io.File;
import java.util.Date;

public class SupportFragment extends PrayerBaseFragment {

	public SharedPreferences preferences;
	/**
	 * Holds the "local" preference (default 1); onTermsClick and onPrivacyClick open their first
	 * page for 1 and the English page for any other value.
	 */
	public int locale;
	public View rootView;
	public File supportFile;

	/**
	 * Static so it can be opened without a fragment instance; the settings passed in only feed the
	 * language and "fsmid" lines of the mail body. An exception from show() is caught and the
	 * method returns with the dialog not shown.
	 */
	public static void showSupportDialog(final Context mContext, final SharedPreferences settings) {
		final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.support_app_dialog);
        dialog.setCancelable(true);

        EzanButton mSendMail = (EzanButton) dialog.findViewById(R.id.sendSupportMail);
        EzanButton mCancelMail = (EzanButton) dialog.findViewById(R.id.CancelSupportMail);

		// Both buttons close over this dialog, which sendSupportMail needs in order to read its
		// two text fields and to dismiss it.
		mCancelMail.setOnClickListener((View v) -> dismissDialog(dialog, v));

		mSendMail.setOnClickListener((View v) -> sendSupportMail(dialog, mContext, settings, v));
        try {
            dialog.show();
        }
        catch (Exception e) {
			return;
        }
	}

	public static void dismissDialog(final Dialog dialog, View view) {
		try {
			dialog.dismiss();
		} catch (Exception e) {
			return;
		}
	}

	/**
	 * A question under 20 characters only shows a toast and returns, leaving the dialog open for
	 * more text; for example 19 characters stop here and 20 go on.
	 */
	public static void sendSupportMail(Dialog dialog, Context mContext, SharedPreferences settings, View v) {
		EditText question = (EditText) dialog.findViewById(R.id.Question);
		EditText mailET = (EditText) dialog.findViewById(R.id.Mail);
		String questionStr = question.getText().toString();
		if (questionStr.length() < 20) {
			Toast.makeText(mContext, mContext.getString(R.string.enterMoreText), Toast.LENGTH_SHORT).show();
			return;
		}

		// The body is the question, then three blank lines, then labeled diagnostic lines that
		// each start on a new line.
		String buffer = "\n\n\n";
		buffer += "\nVersion: ";
		// Falls back to an empty language code if the locale lookup throws; this code is appended
		// to the mail subject.
		String locale = "";
		try {
			locale = mContext.getResources().getConfiguration().locale.getLanguage();
		} catch (Exception e) {
		}
		
		try {
			// Adds the installed versionName and versionCode of this package; if the package
			// lookup fails, the fixed fallback text is written instead.
			PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(
					mContext.getPackageName(), 0);
			buffer = buffer + " Version: " + pInfo.versionName + "("
					+ pInfo.versionCode + ")";
		} catch (PackageManager.NameNotFoundException e1) {
			buffer = buffer + "Bilgi Yok";
			e1.printStackTrace();
		}

		buffer = buffer + "\nDevice: " + Build.MANUFACTURER + " " + Build.MODEL;
		buffer = buffer + "\nOS Version: " + Build.VERSION.RELEASE;
		// This line holds the stored integer "local" preference (default 1), not the device
		// language used in the subject.
		buffer = buffer + "\nLanguage: " + settings.getInt("local", 1);

		// A new PrayerTimes built from the context supplies the active city, its per-prayer
		// offsets and its index.
		PrayerTimes times = new PrayerTimes(mContext);
		
		
		buffer = buffer + "\nCity: " + times.city.name;
		// The six offsets are written comma-separated in fajr, sunrise, dhuhr, asr, maghrib, isha
		// order.
		buffer = buffer + "\nCorrections: " + times.city.adConfig.fajrOffset + "," + times.city.adConfig.sunriseOffset + "," + times.city.adConfig.dhuhrOffset + "," + times.city.adConfig.asrOffset + "," + times.city.adConfig.maghribOffset + "," + times.city.adConfig.ishaOffset;
		buffer = buffer + "\nCalculationMethod: " + times.city.adConfig.methodId;
		buffer = buffer + "\nConvention: " + "" + times.city.adConfig.displayId;
		buffer = buffer + "\nActiveCityIndex: " + times.cityIndex;
		buffer = buffer + "\nFCM: " + settings.getString("fsmid","");
		buffer = buffer + "\nReply-To: " + mailET.getText().toString();
		
		
		// Only the body goes through Uri.encode, so its newlines and punctuation survive inside
		// the query of the mailto URI.
		Uri uri = Uri
				.parse("mailto:info@apphost.example?subject=Android Ezan Vakti Destek Talebi "
						+ locale + "&body=" + Uri.encode(questionStr + buffer));

		// ACTION_SENDTO with a mailto URI limits the chooser to apps that handle mail addresses;
		// if none exists, the ActivityNotFoundException is ignored and the steps below still run.
		Intent emailIntent = new Intent(Intent.ACTION_SENDTO, uri);

		try {
			mContext.startActivity(Intent.createChooser(emailIntent,
					"Send mail..."));

		} catch (ActivityNotFoundException ex) {

		}
		
		// The toast and the dismissal happen whether or not a mail app was started.
		try {
			Toast.makeText(mContext,
					"Sending", Toast.LENGTH_SHORT).show();
			} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			dialog.dismiss();
		} catch (Exception e) {
			return;
		}
		
	}

	private void onSupportClicked(View v) {
		openSupportWebsite();
	}
	
	/**
	 * Opens the support site in a browser; unlike the mail chooser, this startActivity call has no
	 * try block.
	 */
	public final void openSupportWebsite() {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://support.apphost.example/"));
		startActivity(browserIntent);
	}

	/**
	 * When support.html exists in the app's files directory, a non-cancelable alert offers two
	 * choices: the neutral button opens that file and the positive button opens the mail dialog.
	 * regionId 1 selects the Turkish texts and any other value the English ones. Without the file,
	 * the mail dialog opens at once.
	 */
	public final void showAlertsHelp() {
		if (supportFile.exists()) {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getHostActivity());

			alertDialogBuilder.setMessage(regionId == 1 ? "Uyarılarla ilgili sorun yaşıyorsanız mesaj yazmadan önce yapılması gereken ayar ve izinleri kontrol edin." : "If you are having problems with alerts, check the required settings and permissions before writing a message.")
					.setCancelable(false)
					.setNeutralButton(regionId == 1 ? "Bilgi al" : "Get Info", (dialog, which) -> openSupportHtml(dialog, which))
					.setPositiveButton(regionId == 1 ? "Soru sor" : "Ask question", (dialog, which) -> sendSupportFromDialog(dialog, which));

			AlertDialog alertDialog = alertDialogBuilder.create();

			alertDialog.show();
		} else {
			showSupportDialog(getHostActivity(), preferences);
		}
	}

	/**
	 * Opens the mail dialog first and then closes this alert; because the alert is non-cancelable,
	 * its buttons are the only way out.
	 */
	public final void sendSupportFromDialog(DialogInterface dialog, int which) {
		showSupportDialog(getHostActivity(), preferences);
		dialog.dismiss();
	}

	/**
	 * Hands the file's absolute path to the HTML viewer activity in the "path" extra, then closes
	 * the alert.
	 */
	public final void openSupportHtml(DialogInterface dialog, int which) {
		Intent k = new Intent(getHostActivity(),
				HtmlKitapOkuyanActivity.class);
		k.putExtra("path", supportFile.getAbsolutePath());
		startActivity(k);
		dialog.dismiss();
	}

	public SupportFragment() {
		super();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		super.onActivityCreated(savedInstanceState);
		
		try {
			// Uses the application's shared preferences; if the cast or the field access throws,
			// it falls back to the private "AYARLAR" preferences file.
			preferences = ((EzanVaktiApplication) getHostActivity().getApplication()).preferences;
		} catch (Exception e) {
			preferences = getHostActivity().getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
		}
		
		// supportFile and locale must be set before the handlers wired below can run, because
		// showAlertsHelp, onSupportFileClick and the link handlers read them.
		supportFile = new File(getHostActivity().getFilesDir() + "/support.html");
		locale = preferences.getInt("local", 1);

		(rootView.findViewById(R.id.linearLay1)).setOnClickListener((View v) -> onSupportClicked(v));

		(rootView.findViewById(R.id.linearLay3)).setOnClickListener((View v) -> onAlertsHelpClick(v));

		(rootView.findViewById(R.id.linearLay4)).setOnClickListener((View v) -> onNewsClick(v));

		(rootView.findViewById(R.id.linearLay5)).setOnClickListener((View v) -> onProgramSupportClick(v));

		(rootView.findViewById(R.id.linearLay6)).setOnClickListener((View v) -> onDeveloperClick(v));

		TextView versionTV = rootView.findViewById(R.id.versionTV);
		String versionText = "";
		// Shows only the versionName here; if the package lookup fails, it shows the same fallback
		// text as the mail body.
		try {
			PackageInfo pInfo = getHostActivity().getPackageManager()
					.getPackageInfo(getHostActivity().getPackageName(), 0);
			versionText = " Version: " + pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e1) {
			versionText = "Bilgi Yok";
			e1.printStackTrace();
		}
		versionTV.setText(versionText);

		(rootView.findViewById(R.id.tvSupportPrivacy)).setOnClickListener((View v) -> onPrivacyClick(v));

		(rootView.findViewById(R.id.tvSupportTerms)).setOnClickListener((View v) -> onTermsClick(v));

		// The support-file row is clickable only if the file exists when this runs, and hidden
		// otherwise; this check is made only here.
		LinearLayout supportFileLayout = (LinearLayout)rootView.findViewById(R.id.llSupportFile);
		if(supportFile.exists()) {
			supportFileLayout.setOnClickListener((View v) -> onSupportFileClick(v));
		}
		else {
			supportFileLayout.setVisibility(View.GONE);
		}

		TextView versionTv = (TextView)rootView.findViewById(R.id.versionTv);
		// Date.getYear returns the year minus 1900, so adding 1900 gives the calendar year printed
		// after the fixed starting year.
		versionTv.setText("© 2011 - " + (new Date().getYear() + 1900) + " Example Studio");
		
		(versionTv).setOnClickListener((View v) -> onFullscreenClick(v));

	}

	/**
	 * Adds the fullscreen flag to the host activity's window; nothing in this class clears it.
	 */
	public final void onFullscreenClick(View v) {
		getHostActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	public final void onSupportFileClick(View v) {
		Intent k = new Intent(getHostActivity(),
				HtmlKitapOkuyanActivity.class);
		k.putExtra("path", supportFile.getAbsolutePath());
		startActivity(k);
	}

	public final void onTermsClick(View v) {
		Intent browserIntent = null;
		// A locale of 1 opens the first terms page and every other value opens the English one.
		if(locale==1) {
			browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.apphost.example/kullanim-sartlari/"));
		}
		else{
			browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.apphost.example/en/term-of-use/"));
		}
		
		startActivity(browserIntent);
	}

	public final void onPrivacyClick(View v) {
		Intent browserIntent = null;
		if(locale==1) {
			browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.apphost.example/uygulama-gizlilik-politikasi/"));
		}
		else{
			browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.apphost.example/en/privacy-policy/"));
		}
		
		startActivity(browserIntent);
	}

	public final void onDeveloperClick(View v) {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID"));
		startActivity(browserIntent);
	}

	public final void onProgramSupportClick(View v) {
		startActivity(new Intent(getHostActivity(), ProgramDestekActivity.class));
	}

	/**
	 * Opens a remote news address in the same HTML viewer used for the local file, with the
	 * "external" extra set to true next to the path.
	 */
	public final void onNewsClick(View v) {
		Intent k = new Intent(getHostActivity(),
				HtmlKitapOkuyanActivity.class);
		k.putExtra("path", "https://www.apphost.example/#haber");
		k.putExtra("external", true);
		startActivity(k);
	}

	public final void onAlertsHelpClick(View v) {
		showAlertsHelp();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		
		// The view is kept in rootView because onActivityCreated finds every row through it;
		// attachToRoot is false, so the inflater does not add it to container.
		rootView = inflater.inflate(R.layout.fragment_support, container, false);
		return rootView;
	}

	@Override
	public void onStart() {
				
		super.onStart();
	}
}
