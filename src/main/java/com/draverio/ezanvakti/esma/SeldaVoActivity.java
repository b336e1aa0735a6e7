package com.draverio.ezanvakti.esma;

import com.draverio.ezanvakti.R;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import broadcast.LocalBroadcast;

import seldavo.EsmaUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Hosts the 99 names: EsmaFragment's card grid, and SeldaVoFragment's detail card on top of it.
 * Extra "esmaid" (1-based, from the home feed card) opens in selection mode on that name; the
 * menu's extra "id" -1 opens the plain grid.
 */
public class SeldaVoActivity extends AppCompatActivity {

	public ArrayList<String> titles;
	public ArrayList<String> subtitles;
	public ArrayList<String> details;
	public int spanCount;
	public int selectedPosition;
	public boolean selectionMode;

	/** Same as a button of the esma dialogs: only closes it. */
	public static void onDialogClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selda_vo);
		titles = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.esmalar)));
		subtitles = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.esmalaranlamlari)));
		details = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.esmauzun)));
		// One column per 160 dp of screen width, at least one.
		spanCount = Math.max(1, (int) (getResources().getDisplayMetrics().widthPixels / getResources().getDisplayMetrics().density / 160));
		Intent intent = getIntent();
		selectionMode = intent.getIntExtra("esmaid", 0) > 0;
		selectedPosition = selectionMode ? Math.min(intent.getIntExtra("esmaid", 1), titles.size()) - 1 : 0;
		if (savedInstanceState == null) {
			EsmaFragment fragment = new EsmaFragment();
			// In selection mode the grid scrolls to the name and opens its card.
			fragment.setPendingScroll(selectionMode);
			getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
		}
	}

	/** The grid's back button. */
	public void goBack() {
		finish();
	}

	/**
	 * The seek bar steps through the names: it moves selectedPosition and tells the grid and the
	 * open card, through the "esma" local broadcast, to show it.
	 */
	public void setupSeekBar(SeekBar seekBar) {
		seekBar.setMax(titles.size() - 1);
		seekBar.setProgress(selectedPosition);
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
				if (!fromUser) {
					return;
				}
				selectedPosition = progress;
				LocalBroadcast.getInstance(SeldaVoActivity.this).sendBroadcast(new Intent("com.draverio.ezanvakti.esma"));
			}

			@Override
			public void onStartTrackingTouch(SeekBar bar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar bar) {
			}
		});
	}

	/** Drawer rows: the name's icon and title. */
	public static class DrawerListAdapter extends ArrayAdapter<String> {
		public final int layout;

		public DrawerListAdapter(Context context, int layout, List<String> items) {
			super(context, layout, items);
			this.layout = layout;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(layout, parent, false);
			}
			((ImageView) convertView.findViewById(R.id.card_icon)).setImageResource(EsmaUtils.iconResIds[position % EsmaUtils.iconResIds.length]);
			((TextView) convertView.findViewById(R.id.esma_title)).setText(getItem(position));
			return convertView;
		}
	}
}
