package com.draverio.ezanvakti.ameldefteri;

import app.amel.AmelFragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.draverio.ezanvaktiproplus.BasePlusActivity;

import alarm.AlarmCanceler;

public class AmelDefteriMainActivity extends BasePlusActivity {

	public RelativeLayout container;

	public FragmentManager fragmentManager;

	public LinearLayout mainAdver;

	public final void showFragment(Fragment fragment, int id)
	{
		FragmentTransaction fragmentTransaction = fragmentManager.n();

		// Tag "0" is the one this method gives a fragment shown with id 0, as onCreate does; any
		// such fragment is dealt with in its own committed transaction before the container's
		// views are cleared.
		final Fragment mapFrag = fragmentManager.h0("0");
		if (mapFrag != null)
		{
			fragmentTransaction.r(mapFrag);
			fragmentTransaction.j();
		}
		container.removeAllViews();
		try {
			fragmentTransaction = fragmentManager.n();
			// The tag is id in decimal, so 0 gives "0". Exceptions are only printed, leaving the
			// container empty.
			fragmentTransaction.c(R.id.container, fragment, id + "");
			fragmentTransaction.j();
		}
		catch (Exception e) {	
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
		AlarmCanceler alarmCanceler = new AlarmCanceler(this);
		alarmCanceler.run(33);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
