/*
 * Keeps five counters, each stored as an Integer tag on its panel and shown as four digit
 * TextViews inside that panel. onResume loads the counts from the "KAZALAR" preferences, and
 * onPause writes them back as strings. Between those calls, the plus and minus buttons change a
 * count by one, and a long press on a panel opens a dialog where the count can be typed in.
 * tabelaAyarla is the single place that clamps a count to 0..9999 and redraws its digits, so every
 * change passes through it.
 */
package com.draverio.ezanvakti;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class KazalarActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout depends on the screen width in pixels: kazalarb is used above 720, kazalar
		// otherwise.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		if (dm.widthPixels > 720) {
			setContentView(R.layout.kazalarb);
		} else {
			setContentView(R.layout.kazalar);
		}
		// findViewById returns null when the layout has no kokL, so the cast or the call can
		// throw; the exception is swallowed and the layout keeps its own background.
		try {
			LinearLayout kokL = (LinearLayout) findViewById(R.id.kokL);
			kokL.setBackgroundResource(R.drawable.v2bg);
		} catch (Exception e) {
		}

		// All five plus buttons call the same handler, which uses the clicked button's id to pick
		// its panel.
		Button b = (Button) findViewById(R.id.sabahArti);
		b.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				artiButton(v);

			}
		});

		b = (Button) findViewById(R.id.ogleArti);
		b.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				artiButton(v);

			}
		});

		b = (Button) findViewById(R.id.ikindiArti);
		b.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				artiButton(v);

			}
		});

		b = (Button) findViewById(R.id.aksamArti);
		b.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				artiButton(v);

			}
		});

		b = (Button) findViewById(R.id.yatsiArti);
		b.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				artiButton(v);

			}
		});

		// The minus buttons are wired the same way, through eksiButton.
		b = (Button) findViewById(R.id.sabahEksi);
		b.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				eksiButton(v);

			}
		});
		b = (Button) findViewById(R.id.ogleEksi);
		b.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				eksiButton(v);

			}
		});
		b = (Button) findViewById(R.id.ikindiEksi);
		b.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				eksiButton(v);

			}
		});
		b = (Button) findViewById(R.id.aksamEksi);
		b.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				eksiButton(v);

			}
		});
		b = (Button) findViewById(R.id.yatsiEksi);
		b.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				eksiButton(v);

			}
		});

		// A long press on any panel opens the entry dialog for that panel; returning false reports
		// the long click as not consumed.
		LinearLayout l = (LinearLayout) findViewById(R.id.sabahTabela);
		l.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				tabelaClick(v);
				return false;
			}
		});

		l = (LinearLayout) findViewById(R.id.ogleTabela);
		l.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				tabelaClick(v);
				return false;
			}
		});
		l = (LinearLayout) findViewById(R.id.ikindiTabela);
		l.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				tabelaClick(v);
				return false;
			}
		});
		l = (LinearLayout) findViewById(R.id.aksamTabela);
		l.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				tabelaClick(v);
				return false;
			}
		});
		l = (LinearLayout) findViewById(R.id.yatsiTabela);
		l.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				tabelaClick(v);
				return false;
			}
		});

	}

	@Override
	public void onResume() {
		super.onResume();

		// Counts are stored as strings with "0" as the default, and parseInt expects the decimal
		// form that onPause writes. Each tag must be set here before tabelaAyarla or a button
		// handler reads it.
		SharedPreferences settings = this.getSharedPreferences("KAZALAR",
				Context.MODE_PRIVATE);
		LinearLayout l = (LinearLayout) findViewById(R.id.sabahTabela);
		l.setTag(Integer.parseInt(settings.getString("sabah", "0")));
		tabelaAyarla(l);

		l = (LinearLayout) findViewById(R.id.ogleTabela);
		l.setTag(Integer.parseInt(settings.getString("ogle", "0")));
		tabelaAyarla(l);

		l = (LinearLayout) findViewById(R.id.ikindiTabela);
		l.setTag(Integer.parseInt(settings.getString("ikindi", "0")));
		tabelaAyarla(l);

		l = (LinearLayout) findViewById(R.id.aksamTabela);
		l.setTag(Integer.parseInt(settings.getString("aksam", "0")));
		tabelaAyarla(l);

		l = (LinearLayout) findViewById(R.id.yatsiTabela);
		l.setTag(Integer.parseInt(settings.getString("yatsi", "0")));
		tabelaAyarla(l);

	}

	@Override
	public void onPause() {
		super.onPause();

		// Each tag is saved through toString, which is the same decimal text onResume parses back;
		// commit writes synchronously before the activity is paused.
		SharedPreferences settings = this.getSharedPreferences("KAZALAR",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = settings.edit();
		edit.putString("sabah", ((LinearLayout) findViewById(R.id.sabahTabela))
				.getTag().toString());
		edit.putString("ogle", ((LinearLayout) findViewById(R.id.ogleTabela))
				.getTag().toString());
		edit.putString("ikindi", ((LinearLayout) findViewById(R.id.ikindiTabela))
				.getTag().toString());
		edit.putString("aksam", ((LinearLayout) findViewById(R.id.aksamTabela))
				.getTag().toString());
		edit.putString("yatsi", ((LinearLayout) findViewById(R.id.yatsiTabela))
				.getTag().toString());
		edit.commit();

	}

	/**
	 * Reads the count from the tag, clamps it, and writes the clamped value back into the tag so
	 * later clicks and saves use it. For example, minus at 0 gives -1, which is reset to 0 here.
	 */
	private void tabelaAyarla(LinearLayout tabela) {
		int sayi = Integer.parseInt(tabela.getTag().toString());

		TextView birler = (TextView) tabela.findViewById(R.id.birler);
		TextView onlar = (TextView) tabela.findViewById(R.id.onlar);
		TextView yuzler = (TextView) tabela.findViewById(R.id.yuzler);
		TextView binler = (TextView) tabela.findViewById(R.id.binler);

		// clamp the counter to the four-digit range
		if (sayi < 0) {
			sayi = 0;
			tabela.setTag(0);
		}
		if (sayi > 9999) {
			sayi = 9999;
			tabela.setTag(9999);
		}

		// These four ifs are not exclusive, and the last one holds for every clamped value; it
		// overwrites all four digits, so it alone decides what is shown.
		if (sayi < 10) {
			binler.setText("0");
			yuzler.setText("0");
			onlar.setText("0");
			birler.setText(sayi + "");
		}

		if (sayi < 100) {
			binler.setText("0");
			yuzler.setText("0");
			int onluk = sayi / 10;
			onlar.setText(onluk + "");
			birler.setText((sayi - (onluk * 10)) + "");
		}

		if (sayi < 1000) {
			binler.setText("0");
			int yuzluk = sayi / 100;
			yuzler.setText(yuzluk + "");
			int onluk = (sayi - (yuzluk * 100)) / 10;
			onlar.setText(onluk + "");
			birler.setText((sayi - ((onluk * 10) + (yuzluk * 100))) + "");
		}

		if (sayi <= 9999) {
			// Splits the count into decimal digits by subtracting the higher places. For example,
			// 4072 gives binlik 4, then (4072-4000)/100 = 0, then (72)/10 = 7, then 4072-4070 = 2.
			int binlik = sayi / 1000;
			binler.setText(binlik + "");
			int yuzluk = (sayi - (binlik * 1000)) / 100;
			yuzler.setText(yuzluk + "");
			int onluk = (sayi - ((binlik * 1000) + (yuzluk * 100))) / 10;
			onlar.setText(onluk + "");
			int birlik = sayi - ((binlik * 1000) + (yuzluk * 100) + (onluk * 10));
			birler.setText(birlik + "");
		}

	}

	/**
	 * t starts as the sabah panel, so an id that matches none of the five buttons changes sabah.
	 * The increment has no upper bound here; tabelaAyarla caps it, so plus at 9999 stays at 9999.
	 */
	public void artiButton(View v) {

		if (v != null) {
			LinearLayout t = (LinearLayout) findViewById(R.id.sabahTabela);

			if (v.getId() == R.id.sabahArti) {
				t = (LinearLayout) findViewById(R.id.sabahTabela);
			} else if (v.getId() == R.id.ogleArti) {
				t = (LinearLayout) findViewById(R.id.ogleTabela);
			} else if (v.getId() == R.id.ikindiArti) {
				t = (LinearLayout) findViewById(R.id.ikindiTabela);
			} else if (v.getId() == R.id.aksamArti) {
				t = (LinearLayout) findViewById(R.id.aksamTabela);
			} else if (v.getId() == R.id.yatsiArti) {
				t = (LinearLayout) findViewById(R.id.yatsiTabela);
			}

			int sayi = Integer.parseInt(t.getTag().toString());
			t.setTag(sayi + 1);
			tabelaAyarla(t);
		}

	}

	/**
	 * Mirrors artiButton; the floor of 0 is applied afterwards by tabelaAyarla.
	 */
	public void eksiButton(View v) {

		if (v != null) {
			LinearLayout t = (LinearLayout) findViewById(R.id.sabahTabela);

			if (v.getId() == R.id.sabahEksi) {
				t = (LinearLayout) findViewById(R.id.sabahTabela);
			} else if (v.getId() == R.id.ogleEksi) {
				t = (LinearLayout) findViewById(R.id.ogleTabela);
			} else if (v.getId() == R.id.ikindiEksi) {
				t = (LinearLayout) findViewById(R.id.ikindiTabela);
			} else if (v.getId() == R.id.aksamEksi) {
				t = (LinearLayout) findViewById(R.id.aksamTabela);
			} else if (v.getId() == R.id.yatsiEksi) {
				t = (LinearLayout) findViewById(R.id.yatsiTabela);
			}

			int sayi = Integer.parseInt(t.getTag().toString());
			t.setTag(sayi - 1);
			tabelaAyarla(t);
		}

	}

	/**
	 * v is cast to LinearLayout, which holds because only the five panels register this long-click
	 * listener.
	 */
	public void tabelaClick(View v) {

		if (v != null) {
			final LinearLayout tabela = (LinearLayout) v;
			final Dialog dialog = new Dialog(this,
					android.R.style.Theme_Translucent_NoTitleBar);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.kaza_dialog);

			final EditText et = (EditText) dialog.findViewById(R.id.editText1);
			// A count of 0 shows an empty field rather than "0".
			if (tabela.getTag().toString().equals("0"))
				et.setText("");
			else
				et.setText(tabela.getTag().toString());

			Button tmm = (Button) dialog.findViewById(R.id.button3);
			tmm.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Typed values are clamped to 0..9999 here as well. Empty or non-numeric text
					// makes parseInt throw, and the dialog then closes with the count unchanged.
					int sayi = 0;
					try {
						sayi = Integer.parseInt(et.getText().toString());
						if (sayi > 9999) {
							sayi = 9999;
						}
						if (sayi < 0) {
							sayi = 0;
						}

					} catch (Exception e) {
						dialog.dismiss();
						return;
					}

					tabela.setTag(sayi);

					tabelaAyarla(tabela);

					dialog.dismiss();
				}
			});

			dialog.show();
		}

	}

}
