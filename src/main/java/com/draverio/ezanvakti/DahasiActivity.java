/*
 * Builds a "more" menu screen as a list fragment. On each resume it reloads the menu entries from
 * MenuItemHelper, drops some ids, may append a sponsored entry, and reads the user's flags from
 * the "AYARLAR" preferences. The click listener then routes each entry by its id and menu id: it
 * can start an activity, swap a fragment through the host, open an ad dialog, or open one of three
 * dialogs. The adapter and the dialogs share the preference-backed fields kept here, so a change
 * made in a dialog shows on that row's icon straight away.
 */
package com.draverio.ezanvakti;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.support.v7.widget.Toolbar;
import android.transition.Explode;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.draverio.ezanvakti.util.MenuItem;
import com.draverio.ezanvakti.util.MenuItemHelper;
import com.draverio.ezanvakti.util.NetworkHelper;
import com.draverio.ezanvakti.util.Vakit;
import com.draverio.ezanvakti.util.VakitHelper;
import com.draverio.ezanvakti.util.ui.EzanTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DahasiActivity extends Fragment {
	/**
	 * Set from the host activity in onResume, so the host must implement HolderComm or the cast
	 * there throws ClassCastException.
	 */
	HolderComm hcom;

	VakitHelper vh;

	ArrayList<MenuItem> menuItems;

	/**
	 * Rows actually shown; the click listener indexes this list by position, so it must stay in
	 * step with the adapter.
	 */
	ArrayList<MenuItem> mItems;

	boolean isNamazdayim = false;

	SharedPreferences settings;

	/**
	 * Together with okunanSonVakit and kilinanSonVakit, decides whether entry 30 is pending: it is
	 * pending when enabled and the two counters differ.
	 */
	boolean isVaktindeKil;
	int okunanSonVakit, kilinanSonVakit;

	private Vakit sonrakiVakit;

	int bolge;

	DisplayMetrics dm;

	/**
	 * Epoch milliseconds for the end of the period set in the id 45 dialog; 0 means none, and the
	 * period counts as active only while this lies in the future.
	 */
	long bayanozelgunHedef = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Only inflates the layout; every view is found later through getActivity(), so this view
		// must be attached to the activity before onResume runs.
		return inflater.inflate(R.layout.wdil2, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Everything below is rebuilt on every resume, so changes made elsewhere to menu entries
		// or preferences show up when the user returns.
		hcom = (HolderComm) getActivity();

		vh = new VakitHelper(getActivity());
		MenuItemHelper mh = new MenuItemHelper(getActivity(),
				vh.countryCode);
		menuItems = mh.getMenuListesi(getActivity());

		mItems = new ArrayList<MenuItem>();

		// Copies all entries except ids 0, 1, 4 and 9, keeping their order, e.g. ids [0, 3, 9, 12]
		// give [3, 12].
		for (int i = 0; i < menuItems.size(); i++) {
			if (menuItems.get(i).getId() != 0) {
				if (menuItems.get(i).getId() != 1) {
					if (menuItems.get(i).getId() != 4) {
						if (menuItems.get(i).getId() != 9) {
							mItems.add(menuItems.get(i));
						}
					}
				}
			}
		}

		// The sponsored row is added only when a connection exists and the package name differs
		// from the one compared here; its id 9999 routes clicks to openNativeAd.
		if (NetworkHelper.HaveConnection(getActivity())
				&& !getActivity().getPackageName().equals(
						"com.draverio.ezanvaktiproplus")) {
			MenuItem item = new MenuItem();
			item.setId(9999);
			item.setImgResIdBeyaz(R.drawable.v2iconappday);
			item.setActivity(null);
			item.setName("Sponsored App");

			mItems.add(item);
		}

		ListView lv = (ListView) getActivity().findViewById(R.id.listView1);
		lv.setAdapter(new ItemAdapter(getActivity(), R.layout.dahasi_cell,
				mItems));

		Button hedefReklamButton = (Button) getActivity().findViewById(
				R.id.button1);
		// The layout's button1 is always hidden on this screen.
		hedefReklamButton.setVisibility(View.GONE);

		Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.my_toolbar);
		if (toolbar != null)
			toolbar.setTitle(getString(R.string.lblmenufazlasi));

		settings = getActivity().getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);

		// Defaults apply when a key is absent: flags false, counters 0, no special-day target.
		isNamazdayim = settings.getBoolean("namazdayim", false);
		isVaktindeKil = settings.getBoolean("isvaktinde", false);
		okunanSonVakit = settings.getInt("okunansonvakit", 0);
		kilinanSonVakit = settings.getInt("kilinansonvakit", 0);
		bayanozelgunHedef = settings.getLong("ozelgunhedef", 0);
		bolge = settings.getInt("local", 0);

		dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

		// Cached for vaktindeKilOnay, which builds its prompt text from this value's order.
		sonrakiVakit = vh.getSonrakiVakit();
		lv.setOnItemClickListener(menuClickListener);
	}

	AdapterView.OnItemClickListener menuClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, final View view,
				int position, long id) {

			final MenuItem o = mItems.get(position);
			final ImageView iv = (ImageView) view.findViewById(R.id.imageView1);

			// Branches are tested in order, so menu id -2 and the sponsored id win over the id
			// checks below; an entry with id 45 and a menu id above -1 takes the fragment branch,
			// not the id 45 toggle.
			if (o.getMenuId() == -2) {
				Intent intent = new Intent(getActivity(), o.getActivity());
				startActivity(intent);
				// Unlike the other launches, this one also finishes the host activity.
				getActivity().finish();
			} else if (o.getId() == 9999) {
				openNativeAd();
			} else if (o.getMenuId() == 2) {
				// Menu id 2 targets need Honeycomb or later; older devices only get a toast.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					Intent intent = new Intent(getActivity(), o.getActivity());
					startActivity(intent);
				} else {
					Toast.makeText(getActivity(),
							"Not supported for this android version",
							Toast.LENGTH_SHORT).show();
				}
			} else if (o.getId() > 0 && o.getMenuId() > -1) {
				try {
					hcom.startFragment(hcom.getFragmet(o.getId()),
							o.getMenuId());
				} catch (Exception ex) {
				}

			} else if (o.getId() > 0 && o.getMenuId() == -1 && o.getId() != 45) {
				if (o.getId() == 30) {
					// When the feature is on and a prayer is still unconfirmed, the user is first
					// asked to confirm it; in every other case the screen opens directly.
					if (isVaktindeKil) {
						if (kilinanSonVakit != okunanSonVakit) {
							vaktindeKilOnay(iv);
						} else {
							Intent intent = new Intent(getActivity(),
									VaktindeKilActivity.class);
							startActivity(intent);
						}
					} else {
						Intent intent = new Intent(getActivity(),
								VaktindeKilActivity.class);
						startActivity(intent);
					}
				} else if (o.getId() == 29) {
					zekatmatikSor();
				} else {
					Intent intent = new Intent(getActivity(), o.getActivity());
					// Ids 26, 5 and 28 each add one fixed extra to the launch intent; any other id
					// starts its activity with no extras.
					if (o.getId() == 26) {
						intent.putExtra("id", -1);
					}
					if (o.getId() == 5) {
						intent.putExtra("forcemode", "text");
					}
					if (o.getId() == 28) {
						intent.putExtra("forcemode", "image");
					}

					startActivity(intent);
				}

			} else if (o.getId() == 45) {
				// Acts as a toggle: an active period is cleared in memory and in preferences, and
				// the row icon reverts; otherwise the setup dialog opens.
				if (bayanozelgunHedef > Calendar.getInstance()
						.getTimeInMillis()) {
					settings.edit().putLong("ozelgunhedef", 0).apply();
					bayanozelgunHedef = 0;
					iv.setImageResource(R.drawable.bayan_ozel_icon);
					// kurmagunu is reset before hcom.kur is called, and the dialog's confirm path
					// does the same.
					settings.edit().putLong("kurmagunu", 0).apply();
					hcom.kur(getActivity());
				} else {
					ozelgunOnayAl(iv);
				}
			}
		}
	};

	/**
	 * Draws each menu row and, during the first second, fades rows in one after another.
	 */
	private class ItemAdapter extends ArrayAdapter<MenuItem> {

		private ArrayList<MenuItem> items;
		boolean[] animationStates;
		long initTime;

		private LayoutInflater mInflater;

		public ItemAdapter(Context context, int textViewResourceId,
				ArrayList<MenuItem> items) {
			super(context, textViewResourceId, items);
			this.items = items;
			this.mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// Sized once from the list passed in here, with one flag per position recording
			// whether that row has already animated.
			animationStates = new boolean[items.size()];
			initTime = new Date().getTime();
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;

			if (convertView == null) {
				v = mInflater.inflate(R.layout.dahasi_cell, null);
				// Only freshly inflated rows animate, each position at most once and only within
				// 1000 ms of the adapter being created, so scrolling back later does not replay
				// the effect.
				if (animationStates[position] != true
						&& new Date().getTime() - initTime < 1000) {
					animationStates[position] = true;
					AnimationSet anim = new AnimationSet(true);

					AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
					fadeIn.setInterpolator(new FastOutLinearInInterpolator());
					fadeIn.setDuration(100);
					// The start offset is staggered by position: row 3 starts 300 ms in and fades
					// over 100 ms.
					fadeIn.setStartOffset(position * 100);
					anim.addAnimation(fadeIn);

					v.startAnimation(anim);
				}
			} else {
				v = (View) convertView;

			}

			final MenuItem o = items.get(position);

			ImageView iv = (ImageView) v.findViewById(R.id.imageView1);
			TextView tv = (TextView) v.findViewById(R.id.textView1);
			tv.setText(o.getName());

			try {
				iv.setImageResource(o.getImgResIdBeyaz());
			} catch (Exception ex) {

			}
			// These overrides run after the base icon is set and replace it with a state icon for
			// entry 0 when isNamazdayim is set, for entry 45 while its period runs, and for entry
			// 30 while it is pending.
			if (o.getId() == 0 && isNamazdayim) {
				iv.setImageResource(R.drawable.v2iconnamazdayimon);
			}
			if (o.getId() == 45
					&& Calendar.getInstance().getTimeInMillis() < bayanozelgunHedef) {
				iv.setImageResource(R.drawable.bayan_ozel_icon_aktif);
			}
			if (o.getId() == 30 && isVaktindeKil
					&& okunanSonVakit != kilinanSonVakit) {
				iv.setImageResource(R.drawable.v2vaktindekilaktif);
			}

			return v;
		}
	}

	/**
	 * Shows a full-screen dialog whose banner slot is filled with an AdView only once an ad has
	 * loaded.
	 */
	private void openNativeAd() {
		final Dialog dialog = new Dialog(getActivity(),
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.apps_of_day);

		dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_reklam_animation;

		final LinearLayout l = (LinearLayout) dialog.findViewById(R.id.reklamLayout);
		android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) l
				.getLayoutParams();
		// Slot height in pixels is 320 dp plus 60 dp; at density 2 that gives 640 + 120 = 760.
		int reklamBoy = (int) ((int) (320 * dm.density) + 60 * dm.density);
		if (reklamBoy < 320 * dm.density) {
			reklamBoy = (int) (320 * dm.density);
		}
		params.height = reklamBoy;

		final Button b = (Button) dialog.findViewById(R.id.button1);

		// Only on screens wider than 480 dp is the close button set to 60 dp high.
		if (dm.widthPixels / dm.density > 480)
			b.getLayoutParams().height = (int) (60 * dm.density);

		final AdView av = new AdView(getActivity());
		// The ad size is given in dp, so the pixel width and slot height are divided back by the
		// density.
		av.setAdSize(new AdSize((int) (dm.widthPixels / dm.density),
				(int) (reklamBoy / dm.density)));
		av.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		av.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();

				l.removeAllViews();
				l.addView(av);
			}

		});
		av.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface di) {
				// The AdView is destroyed on any dismissal, including cancel() from the close
				// button.
				av.destroy();
			}
		});
		b.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});

		dialog.show();
	}

	/**
	 * Asks whether the prayer before the next one was performed. A yes records it; a no opens
	 * VaktindeKilActivity.
	 */
	private void vaktindeKilOnay(final ImageView iv) {
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(getActivity());
		String s = "";
		// Order values 2 and 3 share one label, and 1 maps to the last label; a value outside 1 to
		// 6 leaves the message empty.
		if (sonrakiVakit.getVakitSirasi() == 2
				|| sonrakiVakit.getVakitSirasi() == 3) {
			s = getString(R.string.namazinikildinmi,
					getString(R.string.lblsabah));
		}
		if (sonrakiVakit.getVakitSirasi() == 4) {
			s = getString(R.string.namazinikildinmi,
					getString(R.string.lblogle));
		}

		if (sonrakiVakit.getVakitSirasi() == 5) {
			s = getString(R.string.namazinikildinmi,
					getString(R.string.lblikindi));
		}

		if (sonrakiVakit.getVakitSirasi() == 6) {
			s = getString(R.string.namazinikildinmi,
					getString(R.string.lblaksam));
		}

		if (sonrakiVakit.getVakitSirasi() == 1) {
			s = getString(R.string.namazinikildinmi,
					getString(R.string.lblyatsi));
		}

		alt_bld.setMessage(s)
				.setCancelable(false)
				.setPositiveButton(getString(R.string.evet),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int id) {
								// Making the two counters equal clears the pending state that
								// getView and the click listener test for.
								kilinanSonVakit = okunanSonVakit;
								settings.edit()
										.putInt("kilinansonvakit",
												okunanSonVakit).apply();
								// This broadcast action is sent so receivers listening for it can
								// react to the confirmation.
								getActivity()
										.sendBroadcast(
												new Intent(
														"com.draverio.ezanvakti.close_vaktindekil_widget"));
								try{
								iv.setImageResource(R.drawable.v2vaktindekil);
								}catch(Exception ex){}
								dialog.dismiss();
							}
						})
				.setNegativeButton(getString(R.string.hayir),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								Intent intent = new Intent(getActivity(),
										VaktindeKilActivity.class);
								startActivity(intent);
								dialog.cancel();
							}
						});
		AlertDialog alert = alt_bld.create();
		alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alert.show();
	}

	/**
	 * Offers two choices for entry 29: layout1 opens the bundled zekat HTML book in
	 * HtmlKitapOkuyanActivity, and layout2 opens ZekatmatikActivity; both dismiss the dialog.
	 */
	private void zekatmatikSor() {
		final Dialog d = new Dialog(getActivity());
		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		d.setContentView(R.layout.zekatmatik_popup);
		LinearLayout b = (LinearLayout) d.findViewById(R.id.layout1);
		b.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getActivity(),
						HtmlKitapOkuyanActivity.class);
				intent.putExtra("path", "/android_asset/kitaplar/zekat/index.html");
				startActivity(intent);
				d.dismiss();
			}
		});
		LinearLayout b1 = (LinearLayout) d.findViewById(R.id.layout2);
		b1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getActivity(), ZekatmatikActivity.class);
				startActivity(intent);
				d.dismiss();
			}
		});

		d.show();

	}

	/**
	 * Lets the user pick a length of 1 to 10 days and stores the period's end as the ozelgunhedef
	 * timestamp. It also counts how often the dialog has been shown.
	 */
	private void ozelgunOnayAl(final ImageView iv) {
		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_fade_animation;

		// enable transition
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Content transitions must be requested before setContentView, which is why this block
			// comes first.
			dialog.getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
			dialog.getWindow().setExitTransition(new Explode());
		}

		dialog.setContentView(R.layout.bayan_ozel_onay_dialog);

		Toolbar toolbar = (Toolbar) dialog.findViewById(R.id.my_toolbar);
		if (toolbar != null)
			toolbar.setTitle(getString(R.string.bayanozel));

		dialog.setCancelable(false);

		final SharedPreferences settings = getActivity()
				.getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
		int gostermeSayisi = settings.getInt("ozelgungostermesayisi", 0);
		// The stored value is a spinner position, not a day count; the default 6 selects the label
		// "7".
		int ozelgunAyarGunSayisi = settings.getInt("ozelgunayarsayi", 6);

		final Spinner sp = (Spinner) dialog.findViewById(R.id.spinner1);
		final EzanTextView bitisTv = (EzanTextView) dialog
				.findViewById(R.id.textView03);

		// Labels "1" to "10" sit at positions 0 to 9, and the end date adds the position in days,
		// so "1" ends today at 23:59:59 and "3" ends two days later.
		String[] liste = { String.format("%d", 1), String.format("%d", 2),
				String.format("%d", 3), String.format("%d", 4),
				String.format("%d", 5), String.format("%d", 6),
				String.format("%d", 7), String.format("%d", 8),
				String.format("%d", 9), String.format("%d", 10) };

		sp.setAdapter(new ArrayAdapter<String>(getActivity(),
				R.layout.simple_list_item2, liste));

		sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				Calendar c = Calendar.getInstance();
				c.add(Calendar.DAY_OF_YEAR, sp.getSelectedItemPosition());
				c.set(Calendar.HOUR_OF_DAY, 23);
				c.set(Calendar.MINUTE, 59);
				c.set(Calendar.SECOND, 59);
				SimpleDateFormat format = new SimpleDateFormat(
						"dd.MM.yyyy HH:mm");

				try {
					bitisTv.setText(getString(R.string.ozelgunbaslama,
							format.format(c.getTime())));
				} catch (Exception e) {
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

		final LinearLayout gostermeButton = (LinearLayout) dialog
				.findViewById(R.id.linearLayout1);

		// The show counter is read before it is incremented below, so this option appears on the
		// first four openings and is hidden from the fifth on.
		if (gostermeSayisi > 3) {
			gostermeButton.setVisibility(View.GONE);
		}

		Button tmm = (Button) dialog.findViewById(R.id.button1);
		Button ipt = (Button) dialog.findViewById(R.id.button2);
		ipt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();

			}
		});

		tmm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SharedPreferences.Editor edit = settings.edit();
				// Saves the position so the next opening preselects the same choice.
				edit.putInt("ozelgunayarsayi", sp.getSelectedItemPosition());

				Calendar c = Calendar.getInstance();
				c.add(Calendar.DAY_OF_YEAR, sp.getSelectedItemPosition());
				c.set(Calendar.HOUR_OF_DAY, 23);
				c.set(Calendar.MINUTE, 59);
				c.set(Calendar.SECOND, 59);

				edit.putLong("ozelgunhedef", c.getTimeInMillis());
				edit.putLong("kurmagunu", 0);

				edit.apply();

				// The in-memory value is updated as well, so getView and the id 45 toggle see the
				// active period without a reload.
				bayanozelgunHedef = c.getTimeInMillis();
				hcom.kur(getActivity());
				
				try{
				iv.setImageResource(R.drawable.bayan_ozel_icon_aktif);
				iv.setColorFilter(null);
				}catch(Exception ex){}

				dialog.cancel();

			}
		});
		gostermeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				final SharedPreferences mnprefs = getActivity()
						.getSharedPreferences("MENU", Context.MODE_PRIVATE);
				// Stores item45 as false in the separate "MENU" preferences.
				mnprefs.edit().putBoolean("item45", false).apply();

				dialog.cancel();
			}
		});
		// Preselection happens before the text below is built so the first shown end date matches
		// the restored choice; the listener also recomputes it when a selection arrives.
		sp.setSelection(ozelgunAyarGunSayisi);

		settings.edit().putInt("ozelgungostermesayisi", gostermeSayisi + 1)
				.apply();
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_YEAR, sp.getSelectedItemPosition());
		c.set(Calendar.HOUR_OF_DAY, 23);
		c.set(Calendar.MINUTE, 59);
		c.set(Calendar.SECOND, 59);
		SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm");
		bitisTv.setText(getString(R.string.ozelgunbaslama,
				format.format(c.getTime())));
		dialog.show();
	}

}
