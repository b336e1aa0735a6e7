package com.draverio.ezanvakti;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * "Support the app" page reached from SupportFragment: a short note and a button that opens the
 * app's page in the store to rate it. Nothing here buys or unlocks anything.
 */
public class ProgramDestekActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.program_destek);
		int padding = (int) (16 * getResources().getDisplayMetrics().density);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(padding, padding, padding, padding);
		TextView text = new TextView(this);
		text.setText(R.string.program_destek_text);
		layout.addView(text);
		Button rate = new Button(this);
		rate.setText(R.string.program_destek_rate);
		rate.setOnClickListener(v -> openStorePage());
		layout.addView(rate);
		setContentView(layout);
	}

	public void openStorePage() {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
		} catch (Exception e) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
		}
	}
}
