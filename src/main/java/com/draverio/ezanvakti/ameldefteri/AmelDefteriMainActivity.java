/*
 * Hosts one fragment at a time in the container layout and starts with AmelFragment on creation.
 * showFragment removes the fragment tagged "0", clears the container's views, then adds the new
 * fragment tagged with its id, so a fragment added with id 0 is the one the next call replaces.
 */
package com.draverio.ezanvakti.ameldefteri;

import com.draverio.ezanvakti.R;

import app.amel.AmelFragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.draverio.ezanvaktiproplus.BasePlusActivity;

import androidx.core.app.NotificationManagerCompat;

public class AmelDefteriMainActivity extends BasePlusActivity {

	public RelativeLayout container;

	public FragmentManager fragmentManager;

	public LinearLayout mainAdver;

	public final void showFragment(Fragment fragment, int id)
	{
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

		// Only a fragment added with id 0 matches here; fragments with other ids stay attached.
		final Fragment mapFrag = fragmentManager.findFragmentByTag("0");
		if (mapFrag != null)
		{
			fragmentTransaction.remove(mapFrag);
			fragmentTransaction.commit();
		}
		container.removeAllViews();
		try {
			// A second transaction is begun because the first may already be committed; when
			// nothing was removed, the first one is left unused.
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.add(R.id.container, fragment, id + "");
			fragmentTransaction.commit();
		}
		catch (Exception e) {	
			// A failed add is only printed, leaving the container empty.
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.amel_defteri_main_activity);
		fragmentManager = getSupportFragmentManager();
		container = (RelativeLayout)findViewById(R.id.container);
		mainAdver = (LinearLayout)findViewById(R.id.main_adver);
		mainAdver.setVisibility(View.GONE);
		showFragment(new AmelFragment(), 0);
		NotificationManagerCompat alarmCanceler = NotificationManagerCompat.from(this);
		// Dismisses any posted notification with id 33 whenever this screen is created.
		alarmCanceler.cancel(33);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
