/*
 * Keeps seven counters, keyed "sabah", "ogle", "ikindi", "aksam", "yatsi", "vitr" and "oruc", in
 * the "KAZALAR" preferences, each as a decimal string with a "<key>_time" long holding the last
 * change in epoch milliseconds. onCreateView inflates the root view, onActivityCreated wires the
 * rows and the toolbar, and onResume calls loadCounts. loadCounts copies each stored count into
 * its row's tag and redraws the row through refreshCountViews. Tapping a row opens a plus/minus
 * dialog and long pressing it opens an exact-value editor. The toolbar offers a bulk add based on
 * a number of years and a reset of all counters.
 */
package com.draverio.ezanvakti;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import app.landebex.PrayerBaseFragment;
import app.landebex.DateUtils;
import text.StringFormatter;

import java.sql.Date;
import java.text.DateFormat;
import java.util.Calendar;

public class MissedPrayersFragment extends PrayerBaseFragment {
    /**
     * Root view inflated in onCreateView; every view lookup in this class goes through it, so
     * onCreateView must run before onActivityCreated and loadCounts.
     */
    public View v;
    /**
     * Preferences file "KAZALAR" holding the seven counters as decimal strings plus a "<key>_time"
     * long per counter.
     */
    public SharedPreferences prefsKaza;
    /**
     * Settings preferences, taken from the application object or opened as "AYARLAR" when that
     * fails; only "local" is read from them here.
     */
    public SharedPreferences prefs;
    public DateUtils yardimci;
    /**
     * One listener shared by all seven rows; onCountClick tells the rows apart by view id.
     */
    public View.OnClickListener kazaListener = view -> onCountClick(view);
    public MissedPrayersFragment() {
    }

    @Override
    public void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);
        DisplayMetrics dm = new DisplayMetrics();
        
        getHostActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // The cast throws if the application is not an EzanVaktiApplication; the catch then opens
        // the settings file directly, so prefs is set on both paths.
        try
        {
            EzanVaktiApplication appClass = (EzanVaktiApplication)getHostActivity().getApplication();
            prefs = appClass.prefs;
        }
        catch (Exception ee)
        {
            prefs = getHostActivity().getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
        }
        
        // Defaults to 1 when unset, which gives the fasting row the "Oruç" label below.
        int local = prefs.getInt("local", 1);
        
        yardimci = new DateUtils();
        
    	prefsKaza = getHostActivity().getSharedPreferences("KAZALAR", Context.MODE_PRIVATE);
    	

    	// Menu item ids 0 and 1 are the ones onToolbarMenuClick dispatches on: 0 opens the bulk
    	// dialog and 1 opens the reset confirmation.
    	Toolbar toolbar = (Toolbar) v.findViewById(R.id.toolbar);
    	if (toolbar != null) {
			toolbar.setTitle(getString(R.string.title_kaza));
			toolbar.getMenu().add(0, 0, 0, getString(R.string.toplu_guncelle));
			toolbar.getMenu().add(0, 1, 0, getString(R.string.hepsini_sifirla));
			toolbar.setOnMenuItemClickListener(item -> onToolbarMenuClick(item));
		}
    	
    	// If any row lookup here throws, the empty catch skips the rest of the wiring, so the rows
    	// after that point get no listeners.
    	try
    	{
    	
    	LinearLayout sabah = (LinearLayout) v.findViewById(R.id.LinearLayoutSabahKaza);
    	sabah.setOnClickListener(this.kazaListener);
    	sabah.setOnLongClickListener(view -> onSabahLongClick(view));
    	
    	
    	LinearLayout ogle = (LinearLayout) v.findViewById(R.id.LinearLayoutOgleKaza);
    	ogle.setOnClickListener(this.kazaListener);
    	ogle.setOnLongClickListener(view -> onOgleLongClick(view));
    	
    	
    	LinearLayout ikindi = (LinearLayout) v.findViewById(R.id.LinearLayoutIkindiKaza);
    	ikindi.setOnClickListener(this.kazaListener);
    	ikindi.setOnLongClickListener(view -> onIkindiLongClick(view));
    	
    	
    	LinearLayout aksam = (LinearLayout) v.findViewById(R.id.LinearLayoutAksamKaza);
    	aksam.setOnClickListener(this.kazaListener);
    	aksam.setOnLongClickListener(view -> onAksamLongClick(view));
    	
    	
    	LinearLayout yatsi = (LinearLayout) v.findViewById(R.id.LinearLayoutYatsiKaza);
    	yatsi.setOnClickListener(this.kazaListener);
    	yatsi.setOnLongClickListener(view -> onYatsiLongClick(view));
    	
    	
    	LinearLayout vitr = (LinearLayout) v.findViewById(R.id.LinearLayoutVitrKaza);
    	vitr.setOnClickListener(this.kazaListener);
    	vitr.setOnLongClickListener(view -> onVitrLongClick(view));
    	
    	TextView textSabahKaza = (TextView)v.findViewById(R.id.textKulKitabiTXT);

    	if(local == 1)
    	{
    		textSabahKaza.setText("Oruç");
    	}
    	LinearLayout kulKitabi = (LinearLayout) v.findViewById(R.id.LinearLayoutKulKitabi);
    	kulKitabi.setOnClickListener(this.kazaListener);
    	kulKitabi.setOnLongClickListener(view -> onOrucLongClick(view));
    	}
    	catch(Exception ex)
    	{
    		
    	}
    	

    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        v = inflater.inflate(R.layout.kaza, container, false);
        return v;
    }
    
    @Override
    public void onPause()
    {
        super.onPause();

                
    }
    
    @Override
    public void onResume()
    {
        // onResume runs after onActivityCreated, so v and prefsKaza are set; reloading here
        // refreshes the rows each time the fragment comes back to the foreground.
        super.onResume();

        loadCounts();
    }

    

    /**
     * Opens a small dialog for the counter stored under key which. Its minus and plus buttons
     * change and save the value at once, while the rows behind the dialog are redrawn only when
     * the dialog is cancelled.
     */
    public final void showCountDialog(String which)
    {
        Dialog dialog = new Dialog(getHostActivity());
    	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.kazaduzenle);
        
		TextView texView = (TextView) dialog.findViewById(R.id.textSabahKazaTXT_DATE);
        // The shown text is the only working copy, and the buttons parse it back. It starts from
        // the stored string, or "0" when the key is absent.
        texView.setText(prefsKaza.getString(which, "0")+"");
        // A failure to show the dialog is swallowed, and the button listeners below are attached
        // either way.
        try
        {
            dialog.show();
        }
        catch (Exception ee)
        {
        }

        View b = dialog.findViewById(R.id.goruntule_geri);
        b.setOnClickListener(
                v -> decrementCount(dialog, which, v));

        b = dialog.findViewById(R.id.goruntule_tamam);
        b.setOnClickListener(
                v -> incrementCount(dialog, which, v));
        dialog.setOnCancelListener(
                di -> onCountDialogCancel(di));
    }
    
    /**
     * Lowers the counter by one but never below zero, so 1 becomes 0 and 0 stays 0. It then saves
     * the value under which and the current time under which + "_time".
     */
    public final void decrementCount(Dialog dialog, String which, View v)
    {
        TextView texView = (TextView) dialog.findViewById(R.id.textSabahKazaTXT_DATE);
        int miktar = Integer.parseInt(texView.getText().toString());
        if (miktar > 0) miktar--;
        texView.setText(miktar+"");
        prefsKaza.edit().putString(which, miktar+"").apply();
        prefsKaza.edit().putLong(StringFormatter.concat(which, "_time"), Calendar.getInstance().getTime().getTime()).apply();
    }
    
    /**
     * Works like decrementCount but has no floor, so 4 becomes 5. The value is saved immediately,
     * so closing the dialog loses nothing.
     */
    public final void incrementCount(Dialog dialog, String which, View v)
    {
        TextView texView = (TextView) dialog.findViewById(R.id.textSabahKazaTXT_DATE);
        int miktar = Integer.parseInt(texView.getText().toString());
        miktar++;
        texView.setText(miktar+"");
        prefsKaza.edit().putString(which, miktar+"").apply();
        prefsKaza.edit().putLong(StringFormatter.concat(which, "_time"), Calendar.getInstance().getTime().getTime()).apply();
    }

    /**
     * Cancelling the count dialog is the point at which its edits reach the rows on screen.
     */
    public final void onCountDialogCancel(DialogInterface dialog)
    {
        loadCounts();
    }
    
    /**
     * Full-screen dialog for adding the same amount to six counters. It has a years field, a
     * calculate button that fills six result fields, and an add button that adds those fields to
     * the stored counts.
     */
    public final void showAllCountsDialog()
    {
        Dialog dialog = new Dialog(getHostActivity(), R.style.MyDialog);
    	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.kazatoplu);

        // If the window cannot be resized, the catch leaves the dialog at its default size.
        try
        {
            Window window = dialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        catch (Exception e)
        {

        }

		final EditText kazaYili = (EditText) dialog.findViewById(R.id.editTextKazaSayisi);
		
		Toolbar toolbar = (Toolbar) dialog.findViewById(R.id.toolbar);
		toolbar.setTitle(getString(R.string.toplu_guncelle));
		
	
		final TextView SkazaSonuc =  (TextView)dialog.findViewById(R.id.textSabahKazaTXT);
		final TextView OkazaSonuc =  (TextView)dialog.findViewById(R.id.textOgleKazaTXT);
		final TextView IkazaSonuc =  (TextView)dialog.findViewById(R.id.textIkindiKazaTXT);
		final TextView AkazaSonuc =  (TextView)dialog.findViewById(R.id.textAksamKazaTXT);
		final TextView YkazaSonuc =  (TextView)dialog.findViewById(R.id.textYatsiKazaTXT);
		final TextView TkazaSonuc =  (TextView)dialog.findViewById(R.id.textVitrKazaTXT);


        Button b = (Button) dialog.findViewById(R.id.ButtonYilHesapla);
        b.setOnClickListener(
                view -> fillYearTotals(kazaYili, SkazaSonuc, OkazaSonuc, IkazaSonuc, AkazaSonuc, YkazaSonuc, TkazaSonuc, view));

        b = (Button) dialog.findViewById(R.id.ButtonKazaHesapla);
        b.setOnClickListener(
                view -> addAllAndSave(SkazaSonuc, OkazaSonuc, IkazaSonuc, AkazaSonuc, YkazaSonuc, TkazaSonuc, dialog, view));

        try
        {
            dialog.show();
        }
        catch (Exception e)
        {

        }
        SkazaSonuc.requestFocus();
    }
    
    /**
     * Fills all six result fields with years × 365. For example, "3" gives 1095 in each field.
     * Empty or non-numeric input is caught and counts as 0 years, so the fields then show 0.
     */
    public static void fillYearTotals(EditText kazaYili, TextView SkazaSonuc, TextView OkazaSonuc, TextView IkazaSonuc, TextView AkazaSonuc, TextView YkazaSonuc, TextView TkazaSonuc, View v)
    {
        int yil = 0;
        try
        {
        	yil = Integer.parseInt(kazaYili.getText().toString());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
        // one missed prayer of each time per day of every year
        int toplu = yil*365;
        SkazaSonuc.setText(String.format("%d", new Object[] { toplu }));
    	OkazaSonuc.setText(String.format("%d", new Object[] { toplu }));
    	IkazaSonuc.setText(String.format("%d", new Object[] { toplu }));
        AkazaSonuc.setText(String.format("%d", new Object[] { toplu }));
    	YkazaSonuc.setText(String.format("%d", new Object[] { toplu }));
        TkazaSonuc.setText(String.format("%d", new Object[] { toplu }));
    }
    
    /**
     * Adds each result field to the stored counter for the six prayer keys, so a stored "10" plus
     * a field of "1095" saves "1105"; the "oruc" counter is not touched. All six timestamps are
     * then set to now, the rows are reloaded and the dialog is closed.
     */
    public final void addAllAndSave(TextView SkazaSonuc, TextView OkazaSonuc, TextView IkazaSonuc, TextView AkazaSonuc, TextView YkazaSonuc, TextView TkazaSonuc, Dialog dialog, View v)
    {
        SharedPreferences.Editor editor = prefsKaza.edit();
        editor.putString("sabah", (Integer.parseInt(prefsKaza.getString("sabah", "0")) + Integer.parseInt(SkazaSonuc.getText().toString())) + "");
    	editor.putString("ogle", (Integer.parseInt(prefsKaza.getString("ogle", "0")) + Integer.parseInt(OkazaSonuc.getText().toString())) + "");
    	editor.putString("ikindi", (Integer.parseInt(prefsKaza.getString("ikindi", "0")) + Integer.parseInt(IkazaSonuc.getText().toString())) + "");
    	editor.putString("aksam", (Integer.parseInt(prefsKaza.getString("aksam", "0")) + Integer.parseInt(AkazaSonuc.getText().toString())) + "");
    	editor.putString("yatsi", (Integer.parseInt(prefsKaza.getString("yatsi", "0")) + Integer.parseInt(YkazaSonuc.getText().toString())) + "");
    	editor.putString("vitr", (Integer.parseInt(prefsKaza.getString("vitr", "0")) + Integer.parseInt(TkazaSonuc.getText().toString())) + "");
    	// The counts are written in one editor batch, while the timestamps below use separate
    	// apply calls, each with its own reading of the clock.
    	editor.apply();

    	prefsKaza.edit().putLong("sabah_time", Calendar.getInstance().getTime().getTime()).apply();
    	prefsKaza.edit().putLong("ogle_time", Calendar.getInstance().getTime().getTime()).apply();
    	prefsKaza.edit().putLong("ikindi_time", Calendar.getInstance().getTime().getTime()).apply();
    	prefsKaza.edit().putLong("aksam_time", Calendar.getInstance().getTime().getTime()).apply();
    	prefsKaza.edit().putLong("yatsi_time", Calendar.getInstance().getTime().getTime()).apply();
    	prefsKaza.edit().putLong("vitr_time", Calendar.getInstance().getTime().getTime()).apply();

    	// Reloading right after apply() sees the new totals, because apply updates the in-memory
    	// preferences before its disk write.
    	loadCounts();
    	try
    	{
    		dialog.dismiss();
    	}
    	catch (Exception ee)
        {
        }
    }
    
    /**
     * Maps a row's view id to its preferences key. The seven ids are distinct, so at most one
     * branch opens a dialog, and any other id does nothing.
     */
    public final void onCountClick(View v)
    {
        if (v.getId() == R.id.LinearLayoutSabahKaza)
		{
			showCountDialog("sabah");
		}
		if (v.getId() == R.id.LinearLayoutOgleKaza)
		{
			showCountDialog("ogle");
		}
		if (v.getId() == R.id.LinearLayoutIkindiKaza)
		{
			showCountDialog("ikindi");
		}
		if (v.getId() == R.id.LinearLayoutAksamKaza)
		{
			showCountDialog("aksam");
		}
		if (v.getId() == R.id.LinearLayoutYatsiKaza)
		{
			showCountDialog("yatsi");
		}
		if (v.getId() == R.id.LinearLayoutVitrKaza)
		{
			showCountDialog("vitr");
		}
		if (v.getId() == R.id.LinearLayoutKulKitabi)
		{
			showCountDialog("oruc");
		}
    }
    

    /**
     * Positive button of the reset confirmation. It sets all seven counters, "oruc" included, to
     * "0" and their timestamps to 0, so refreshCountViews then shows blank dates. It reopens
     * "KAZALAR" by name, which gives the same file that prefsKaza uses.
     */
    public final void resetCounts(DialogInterface dialog, int which)
    {
		SharedPreferences prefs = getHostActivity().getSharedPreferences("KAZALAR", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("sabah", "0");
        editor.putString("ogle", "0");
        editor.putString("ikindi", "0");
        editor.putString("aksam", "0");
        editor.putString("yatsi", "0");
        editor.putString("vitr", "0");
        editor.putString("oruc", "0");
        editor.apply();

        prefs.edit().putLong("sabah_time", 0).apply();
        prefs.edit().putLong("ogle_time", 0).apply();
        prefs.edit().putLong("ikindi_time", 0).apply();
        prefs.edit().putLong("aksam_time", 0).apply();
        prefs.edit().putLong("yatsi_time", 0).apply();
        prefs.edit().putLong("vitr_time", 0).apply();
        prefs.edit().putLong("oruc_time", 0).apply();

        loadCounts();
        try
        {
        dialog.dismiss();
        }
        catch(Exception ee)
        {
        }
    }

    /**
     * Negative button handler: it only closes the confirmation and writes nothing.
     */
    public static void cancelDialog(DialogInterface dialog, int which)
    {
        try
        {
            dialog.cancel();
        }
        catch (Exception ee)
        {
        }
    }
    
    /**
     * Returns true for every item, marking the click as handled even for ids it does not know.
     */
    public final boolean onToolbarMenuClick(MenuItem item)
    {
        if (item.getItemId() == 0) {
            showAllCountsDialog();
            return true;
        } else if (item.getItemId() == 1) {
            // Reset asks for confirmation first, and resetCounts runs only on the positive button.
            AlertDialog.Builder dialog = new AlertDialog.Builder(getHostActivity());
            dialog.setMessage(getString(R.string.soru_kaza_hepsi))
                    .setCancelable(true)
                    .setPositiveButton(getString(R.string.evet), (dialogInterface, which) -> resetCounts(dialogInterface, which))
                    .setNegativeButton(getString(R.string.mesaj_vazgec), (dialogInterface, which) -> cancelDialog(dialogInterface, which));
            AlertDialog alertDialog = dialog.create();
            alertDialog.setTitle(getString(R.string.hepsini_sifirla));
            try
            {
                alertDialog.show();
            }
            catch (Exception ee)
            {
            }
        }

        return true;
    }
    
    /**
     * Copies each stored counter into its row's tag as an Integer and redraws that row. The tag is
     * what refreshCountViews prints and what showEditDialog preloads. A non-numeric stored value
     * throws and is logged, and the rows after it are not updated.
     */
    public final void loadCounts()
    {
        try
        {
        	LinearLayout sabah = (LinearLayout) v.findViewById(R.id.LinearLayoutSabahKaza);
        	sabah.setTag(Integer.parseInt(prefsKaza.getString("sabah", "0")));
        	refreshCountViews(sabah);
        	
        	
        	LinearLayout ogle = (LinearLayout) v.findViewById(R.id.LinearLayoutOgleKaza);
        	ogle.setTag(Integer.parseInt(prefsKaza.getString("ogle", "0")));
        	refreshCountViews(ogle);
        	
        	LinearLayout ikindi = (LinearLayout) v.findViewById(R.id.LinearLayoutIkindiKaza);
        	ikindi.setTag(Integer.parseInt(prefsKaza.getString("ikindi", "0")));
        	refreshCountViews(ikindi);
        	
        	
        	LinearLayout aksam = (LinearLayout) v.findViewById(R.id.LinearLayoutAksamKaza);
        	aksam.setTag(Integer.parseInt(prefsKaza.getString("aksam", "0")));
        	refreshCountViews(aksam);
        	
        	
        	LinearLayout yatsi = (LinearLayout) v.findViewById(R.id.LinearLayoutYatsiKaza);
        	yatsi.setTag(Integer.parseInt(prefsKaza.getString("yatsi", "0")));
        	refreshCountViews(yatsi);
        	
        	
        	LinearLayout vitr = (LinearLayout) v.findViewById(R.id.LinearLayoutVitrKaza);
        	vitr.setTag(Integer.parseInt(prefsKaza.getString("vitr", "0")));
        	refreshCountViews(vitr);
        	
        	LinearLayout oruc = (LinearLayout) v.findViewById(R.id.LinearLayoutKulKitabi);
        	oruc.setTag(Integer.parseInt(prefsKaza.getString("oruc", "0")));
        	refreshCountViews(oruc);
    	}
        catch (Exception ex)
        {
        	ex.printStackTrace();
        }
    }
    
    /**
     * Picks the count and date text views that belong to the given row by its id. It prints the
     * row's tag as the count and fills the date from that row's "_time" entry. A layout with none
     * of the seven ids leaves both views null and changes nothing.
     */
    public final void refreshCountViews(LinearLayout layout)
    {
    	TextView tv = null;
    	TextView tvd = null;
    	if (layout.getId() == R.id.LinearLayoutSabahKaza)
    	{
            tv = (TextView) this.v.findViewById(R.id.textSabahKazaTXT);
            tvd = (TextView) this.v.findViewById(R.id.textSabahKazaTXT_DATE);
    	}
    	if (layout.getId() == R.id.LinearLayoutOgleKaza)
    	{
            tv = (TextView) this.v.findViewById(R.id.textOgleKazaTXT);
            tvd = (TextView) this.v.findViewById(R.id.textOgleKazaTXT_DATE);
    	}
    	if (layout.getId() == R.id.LinearLayoutIkindiKaza)
    	{
            tv = (TextView) this.v.findViewById(R.id.textIkindiKazaTXT);
            tvd = (TextView) this.v.findViewById(R.id.textIkindiKazaTXT_DATE);
    	}

    	
    	  if (layout.getId() == R.id.LinearLayoutAksamKaza)
    	    {
                tv = (TextView) this.v.findViewById(R.id.textAksamKazaTXT);
                tvd = (TextView) this.v.findViewById(R.id.textAksamKazaTXT_DATE);
    	    }
    	   
    	    if (layout.getId() == R.id.LinearLayoutYatsiKaza)
    	    {
                tv = (TextView) this.v.findViewById(R.id.textYatsiKazaTXT);
                tvd = (TextView) this.v.findViewById(R.id.textYatsiKazaTXT_DATE);
    	    }
    	   
    	    if (layout.getId() == R.id.LinearLayoutVitrKaza)
    	    {
                tv = (TextView) this.v.findViewById(R.id.textVitrKazaTXT);
                tvd = (TextView) this.v.findViewById(R.id.textVitrKazaTXT_DATE);
    	    }
    	    if (layout.getId() == R.id.LinearLayoutKulKitabi)
    	    {
    	    	tv = (TextView) this.v.findViewById(R.id.textKulKitabiTXT);
                tvd = (TextView) this.v.findViewById(R.id.textKulKitabiTXT_DATE);
    	    }
    	    if (tv != null)
    	    {
    	    	// The tag must hold an integer; its string form is parsed back so the count prints
    	    	// as a plain number.
    	    	tv.setText(String.format("%d", new Object[] { Integer.parseInt(layout.getTag().toString()) }));
    	    }
    	    if (tvd != null)
    	    {
    	    	// Cleared first, so a timestamp of 0, as after a reset, leaves the date empty
    	    	// instead of showing an older value.
    	    	tvd.setText("");
    	    	long lt = 0;
    	    	// The date view's id picks the matching "_time" key; an unmatched id keeps lt at
    	    	// 0.
    	    	switch (tvd.getId())
    	    	{
    	    	case  R.id.textSabahKazaTXT_DATE:
		    	    {
		    	    	lt = prefsKaza.getLong("sabah_time", 0); 
		    	    	break;
		    	    }
    	    	case  R.id.textOgleKazaTXT_DATE:
		    	    {
		    	    	lt = prefsKaza.getLong("ogle_time", 0); 
		    	    	break;
		    	    }
    	    	case  R.id.textIkindiKazaTXT_DATE:
		    	    {
		    	    	lt = prefsKaza.getLong("ikindi_time", 0); 
		    	    	break;
		    	    }
    	    	case  R.id.textAksamKazaTXT_DATE:
		    	    {
		    	    	lt = prefsKaza.getLong("aksam_time", 0); 
		    	    	break;
		    	    }
    	    	case  R.id.textYatsiKazaTXT_DATE:
		    	    {
		    	    	lt = prefsKaza.getLong("yatsi_time", 0); 
		    	    	break;
		    	    }
    	    	case  R.id.textVitrKazaTXT_DATE:
		    	    {
		    	    	lt = prefsKaza.getLong("vitr_time", 0); 
		    	    	break;
		    	    }
    	    	case  R.id.textKulKitabiTXT_DATE:
		    	    {
		    	    	lt = prefsKaza.getLong("oruc_time", 0); 
		    	    	break;
		    	    }
    	    	
    	    	}
		    	    if (lt > 0)
		    	    	{
		    	    		// Formats the epoch milliseconds as a short date and a short time in
		    	    		// the default locale.
		    	    		tvd.setText(java.text.DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(new Date(lt)));
		    	        }
					}
    	}
    	
    	/**
    	 * Long-press handlers for the seven rows. All of them open the same editor, which tells
    	 * the rows apart by the layout's id, and returning false reports the long press as not
    	 * consumed.
    	 */
    	public final boolean onSabahLongClick(View v)
        {
        	showEditDialog(v);
        	return false;
        }
        public final boolean onOgleLongClick(View v)
        {
        	showEditDialog(v);
        	return false;
        }
        public final boolean onIkindiLongClick(View v)
        {
        	showEditDialog(v);
        	return false;
        }
        public final boolean onAksamLongClick(View v)
        {
        	showEditDialog(v);
        	return false;
        }
        public final boolean onYatsiLongClick(View v)
        {
        	showEditDialog(v);
        	return false;
        }
        public final boolean onVitrLongClick(View v)
        {
        	showEditDialog(v);
        	return false;
        }
        public final boolean onOrucLongClick(View v)
        {
        	showEditDialog(v);
        	return false;
        }
    	
    	/**
    	 * Editor for a row's exact count. The field is preloaded from the row's tag and left empty
    	 * rather than "0" when the count is zero.
    	 */
    	public final void showEditDialog(View v)
    	{
            // A null view means there is no row to edit.
            if (v == null)
                return;
            final LinearLayout layout = (LinearLayout) v;
            Dialog editDialog = new Dialog(getHostActivity());
            editDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    		editDialog.setContentView(R.layout.kazaduzenlesayi);
    		final EditText kazaSayisi = (EditText) editDialog.findViewById(R.id.editTextKazaSayisi);
    		kazaSayisi.setText(!layout.getTag().toString().equals("0") ? layout.getTag().toString() : "");

            // save button of the edit dialog
            Button b = (Button) editDialog.findViewById(R.id.greet_save);
            b.setOnClickListener(
                    button -> saveEditedCount(kazaSayisi, editDialog, layout, button));

            try
            {
                editDialog.show();
            }
            catch (Exception ee)
            {
            }
            
        }
    	
        
                
        /**
         * Saves the typed count for the row. Text that is not an integer, including empty text,
         * closes the dialog and keeps the old count. Other values are clamped to the range 0 to
         * 99999, so "123456" saves 99999 and "-4" saves 0.
         */
        public final void saveEditedCount(EditText kazaSayisi, Dialog editDialog, LinearLayout layout, View button)
        {
            int kazaSayisiInt = 0;
    		try
    		{
    			kazaSayisiInt = Integer.parseInt(kazaSayisi.getText().toString());
    		}
    		catch (Exception e)
    		{			
    			try
    			{
    				editDialog.dismiss();
    			}
    			catch (Exception ee)
    	        {
    	        }
    			return;
    		}
    		
    		if (kazaSayisiInt > 99999) kazaSayisiInt = 99999;
    		if (kazaSayisiInt < 0) kazaSayisiInt = 0;
    		
    		// The tag is updated before refreshCountViews, so the row shows the new number at
    		// once.
    		layout.setTag(kazaSayisiInt);

            refreshCountViews(layout);

            // The key is derived from the row id and matches onCountClick's mapping; it stays
            // empty only for a layout outside the seven rows.
            String vakitKey = "";
	    	if (layout.getId() == R.id.LinearLayoutSabahKaza)
	    	{
	    		vakitKey =  "sabah";
	    	}
	    	if (layout.getId() == R.id.LinearLayoutOgleKaza)
	    	{
	    		vakitKey = "ogle";
	    	}
	    	if (layout.getId() == R.id.LinearLayoutIkindiKaza)
	    	{
	    		vakitKey = "ikindi";
	    	}
	    	if (layout.getId() == R.id.LinearLayoutAksamKaza)
	    	{
	    		vakitKey = "aksam";
	    	}
	    	if (layout.getId() == R.id.LinearLayoutYatsiKaza)
	    	{
	    		vakitKey = "yatsi";
	    	}
	    	if (layout.getId() == R.id.LinearLayoutVitrKaza)
	    	{
	    		vakitKey = "vitr";
	    	}
	    	if (layout.getId() == R.id.LinearLayoutKulKitabi)
	    	{
	    		vakitKey = "oruc";
	    	}
                        
    		// Stored as a decimal string like the other counters, together with the time of the
    		// change.
    		prefsKaza.edit().putString(vakitKey, kazaSayisiInt+"").apply();
            prefsKaza.edit().putLong(vakitKey + "_time", Calendar.getInstance().getTime().getTime()).apply();
    		
    		try
    		{
    			editDialog.dismiss();
    		}
    		catch (Exception e)
            {
            }
        }

}
