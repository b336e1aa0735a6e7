package com.draverio.ezanvakti;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.transition.Explode;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;
import com.draverio.ezanvakti.util.Gun;
import com.draverio.ezanvakti.util.Vakit;
import com.draverio.ezanvakti.util.VakitHelper;
import com.draverio.ezanvakti.util.VakitleriYukleyici;
import com.draverio.ezanvakti.util.ui.EzanTextView;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AnaSayfaActivity2 extends Fragment {

    private int sehirSayisi = 2;
    private int aktifSehir = 1;
    private boolean ikinciSehirVar = false;
    ViewPager altPager;
    ViewPager ortaPager;
    ViewPager sehirPager;
    SehirPagerAdapter sehirAdapter;
    private VakitHelper vh;
    private Gun bugun;
    private Vakit sonrakiVakit;
    SharedPreferences settings;
    HolderComm hhcom;
    private boolean isUpdating = false;
    private ProgressDialog pd;
    private boolean isDialog = false;
    private boolean isGrayTheme = false;
    private boolean isBuyukIkon = false;
    boolean isFirstShoot = true;
    private String sehir = "";
    private String sehir2 = "";

    int loadhandcount = 0;
    int okunanSonVakit = 0;
    int kilinanSonVakit = 0;

    int bolge;

    boolean isPaused = false;
    boolean isUptadeStared = false;

    int hatimSayfasi = -1;

    long bayanozelgunHedef = 0L;

    private Date mStartTime;

    private class PermissionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.draverio.ezanvakti.permission_granted")) {
                // The "code" extra selects which pending action resumes after a permission reply.
                // Code 2 is the location request and code 1 is the namazdayim confirmation. A
                // missing extra reads as -1 and matches neither.
                if (intent.getIntExtra("code", -1) == 2) {
                    requestLocation();
                }
                if (intent.getIntExtra("code", -1) == 1) {
                    namazdayimOnayAl();
                }
            } else if (intent.getAction().equals("com.draverio.ezanvakti.permission_not_granted")) {
                if (intent.getIntExtra("code", -1) == 2) {
                    // When location permission is refused, the pager leaves page 0 for the first
                    // saved city. This only happens when page 1 exists, because setting a
                    // nonexistent item has nothing to land on.
                    if (sehirAdapter.getCount() > 1)
                        sehirPager.setCurrentItem(1);
                }
            }
        }
    }

    PermissionReceiver mReceiver;

    @Override
    public void onStart() {
        super.onStart();

        // Any exception from clearing notifications is swallowed, so a failure here never stops
        // the receiver registration below.
        try {
            NotificationManagerCompat nMgr = NotificationManagerCompat.from(getActivity());
            nMgr.cancelAll();
        } catch (Exception e) {
        }

        IntentFilter intentToReceiveFilter = new IntentFilter();
        intentToReceiveFilter.addAction("com.draverio.namazdayim.Aktif");
        intentToReceiveFilter.addAction("com.draverio.namazdayim.Pasif");
        // This registration is paired with the unregister in onStop. Each start must be matched by
        // exactly one stop.
        getActivity().registerReceiver(SystemIntentReceiver, intentToReceiveFilter, null, null);
    }

    @Override
    public void onResume() {
        super.onResume();

        mStartTime = new Date();
        // The start time is taken as 2000 ms before the moment of resuming.
        mStartTime.setTime(mStartTime.getTime() - 2000L);

        if (vh == null)
            vh = new VakitHelper(getActivity());

        mReceiver = new PermissionReceiver();
        IntentFilter screenStateFilter = new IntentFilter();
        screenStateFilter.addAction("com.draverio.ezanvakti.permission_granted");
        screenStateFilter.addAction("com.draverio.ezanvakti.permission_not_granted");
        getActivity().registerReceiver(mReceiver, screenStateFilter);


        isPaused = false;

        // These counters are reset before loadHandler is posted, so the load steps run again from
        // the beginning on every resume.
        isFirstShoot = true;
        loadhandcount = 0;

        okunanSonVakit = settings.getInt("okunansonvakit", 0);
        kilinanSonVakit = settings.getInt("kilinansonvakit", 0);
        hatimSayfasi = settings.getInt("localhatimsayfasi", -1);
        bayanozelgunHedef = settings.getLong("ozelgunhedef", 0L);

        Button b = (Button) getActivity().findViewById(R.id.button1);

        if (isGrayTheme)
            b.setBackgroundResource(R.drawable.text_move_bt_siyah);

        b.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting a new adapter sends the pager back to page 0. The current page is saved
                // first and restored after the swap.
                isBuyukIkon = !isBuyukIkon;
                int s = altPager.getCurrentItem();
                settings.edit().putBoolean("v2buyukikon", isBuyukIkon).apply();
                altPager.setAdapter(new AltPagerAdapter());
                altPager.setCurrentItem(s);
            }
        });
        Button b1 = (Button) getActivity().findViewById(R.id.button2);
        if (isGrayTheme)
            b1.setBackgroundResource(R.drawable.back_bt_siyah);
        b1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MenuEditActivity.class));
            }
        });

        // sehirSayisi counts one page more than the number of saved cities, because page 0 is the
        // location page. One city gives 2 pages and two cities give 3.
        if (vh.isLocalizedInit()) {
            if (vh.isHasSecandCity()) {
                ikinciSehirVar = true;
                sehirSayisi = 3;
                sehir2 = vh.sehir2;
            } else
                sehirSayisi = 2;

            sehir = vh.sehir1;
        } else {
            SharedPreferences uset = getActivity().getSharedPreferences("ULKE", 0);
            // An empty "sehir2" means no second city is saved.
            if (!uset.getString("sehir2", "").equals("")) {
                sehirSayisi = 3;
                ikinciSehirVar = true;
                sehir2 = uset.getString("sehir2", "");
            } else
                sehirSayisi = 2;

            sehir = uset.getString("sehir", "");
        }
        loadHandler.sendEmptyMessageDelayed(0, 50L);

        this.hhcom.kur(getActivity());

    }

    @Override
    public void onStop() {
        super.onStop();
        getActivity().unregisterReceiver(SystemIntentReceiver);
    }

    private void ozelgunOnayAl() {
        final Dialog dialog = new Dialog(getActivity());

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_fade_animation;

        // Content transitions exist only from API 21. The feature must be requested before
        // setContentView.
        if (Build.VERSION.SDK_INT >= 21) {
            dialog.getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            dialog.getWindow().setExitTransition(new Explode());
        }

        dialog.setContentView(R.layout.bayan_ozel_onay_dialog);
        Toolbar toolbar = (Toolbar) dialog.findViewById(R.id.my_toolbar);
        if (toolbar != null) {
            toolbar.setTitle(getString(R.string.bayanozel));
        }

        // The dialog cannot be cancelled with Back, so only its buttons close it. Each button
        // resets isDialog.
        dialog.setCancelable(false);
        final SharedPreferences settings = getActivity().getSharedPreferences("AYARLAR", 0);
        int gostermeSayisi = settings.getInt("ozelgungostermesayisi", 0);
        // This stores a spinner position, not a day count. The default of 6 selects the label "7".
        int ozelgunAyarGunSayisi = settings.getInt("ozelgunayarsayi", 6);

        final Spinner sp = (Spinner) dialog.findViewById(R.id.spinner1);
        final EzanTextView bitisTv = (EzanTextView) dialog.findViewById(R.id.textView03);

        // Spinner position p shows the label p+1, so positions 0 to 9 show 1 to 10.
        String[] liste = new String[]{String.format("%d", 1),
                String.format("%d", 2), String.format("%d", 3), String.format("%d", 4), String.format("%d", 5), String.format("%d", 6), String.format("%d", 7),
                String.format("%d", 8), String.format("%d", 9), String.format("%d", 10)};

        sp.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.simple_list_item2, liste));
        sp.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                Calendar c = Calendar.getInstance();
                // The end date is today plus the selected position, at 23:59:59. Position 0 (label
                // "1") ends tonight, and position 6 ends six days from today.
                c.add(Calendar.DAY_OF_YEAR, sp.getSelectedItemPosition());
                c.set(Calendar.HOUR_OF_DAY, 23);
                c.set(Calendar.MINUTE, 59);
                c.set(Calendar.SECOND, 59);
                SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm");
                try {
                    bitisTv.setText(getString(R.string.ozelgunbaslama, format.format(c.getTime())));
                } catch (Exception e) {

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        final LinearLayout gostermeButton = (LinearLayout) dialog.findViewById(R.id.linearLayout1);
        // The counter is incremented on every showing. The count before that increment is checked
        // here, so the "don't show" row is visible for the first four showings and hidden from the
        // fifth onward.
        if (gostermeSayisi > 3)
            gostermeButton.setVisibility(View.GONE);

        Button tmm = (Button) dialog.findViewById(R.id.button1);
        Button ipt = (Button) dialog.findViewById(R.id.button2);

        ipt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                isDialog = false;

                dialog.cancel();
            }
        });
        tmm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                Editor edit = settings.edit();
                edit.putInt("ozelgunayarsayi", sp.getSelectedItemPosition());
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DAY_OF_YEAR, sp.getSelectedItemPosition());
                c.set(Calendar.HOUR_OF_DAY, 23);
                c.set(Calendar.MINUTE, 59);
                c.set(Calendar.SECOND, 59);
                edit.putLong("ozelgunhedef", c.getTimeInMillis());
                // kurmagunu is reset to 0 before hhcom.kur reads the new target.
                edit.putLong("kurmagunu", 0L);
                edit.apply();

                hhcom.kur(getActivity());

                isDialog = false;

                // The icon may not be inflated in altPager yet. A failed lookup is ignored.
                try {
                    ImageView iv = (ImageView) altPager.findViewById(R.id.imageView2);
                    iv.setImageResource(R.drawable.bayan_ozel_icon_aktif);
                    iv.setColorFilter(null);
                } catch (Exception e) {
                }

                // onResume is called directly to reload ozelgunhedef and the other preferences
                // into the fields and rebuild the screen.
                onResume();

                dialog.cancel();
            }
        });
        gostermeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clearing "item45" in the MENU preferences hides this entry, so the dialog is not
                // offered again from it.
                SharedPreferences mnprefs = getActivity().getSharedPreferences("MENU", 0);
                mnprefs.edit().putBoolean("item45", false).apply();

                isDialog = false;

                dialog.cancel();

                onResume();
            }
        });

        isDialog = true;
        // setSelection reports to the listener later, not during this call. The label is therefore
        // computed directly below for the first display.
        sp.setSelection(ozelgunAyarGunSayisi);
        settings.edit().putInt("ozelgungostermesayisi", gostermeSayisi + 1).apply();

        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, sp.getSelectedItemPosition());
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        bitisTv.setText(getString(R.string.ozelgunbaslama, format.format(c.getTime())));

        dialog.show();

    }

    private void namazdayimOnayAl() {

        if (isPackageInstalled()) {

            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.draverio.namazdayim", "com.draverio.namazdayim.DialogActivity"));
            intent.putExtra("bolge", bolge);
            startActivity(intent);
        } else {
            AlertDialog.Builder alt_bld = new AlertDialog.Builder(getActivity());
            alt_bld.setMessage(getString(R.string.modulyuklenmemis)).setCancelable(false).setPositiveButton(getString(R.string.evet), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    Uri marketUri = Uri.parse("market://details?id=com.draverio.namazdayim");
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                    startActivity(marketIntent);
                    dialog.cancel();
                }
            }).setNegativeButton(getString(R.string.hayir), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });

            AlertDialog alert = alt_bld.create();
            alert.requestWindowFeature(Window.FEATURE_NO_TITLE);

            alert.show();
        }

    }

    private boolean isPackageInstalled() {
        PackageManager packageManager = getActivity().getPackageManager();
        boolean installed = false;

        try {
            // NameNotFoundException is the only signal for "not installed". Any other outcome
            // counts as installed.
            packageManager.getPackageInfo("com.draverio.namazdayim", PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }

        return installed;
    }

    private void tamEkranAyarla() {


        navAyarla(aktifSehir);

        isUpdating = true;


        // VakitHelper is recreated here so that it reads the times stored after any earlier
        // download.
        vh = new VakitHelper(getActivity());
        if (vh.isOutOfDate())
        {


            // isUptadeStared is never reset, so this fragment instance starts the download at most
            // once.
            if (!isUptadeStared) {
                isUptadeStared = true;
                vakitleriYukle();
            }


        }

        bugun = vh.getBugun();
        sonrakiVakit = vh.getSonrakiVakit();


        isUpdating = false;

        // Page 0 is the location page. It needs permission, and it needs the city name looked up
        // when none is stored.
        if (aktifSehir < 1) {
            if (vh.getSehir().equals("")) {
                sehirAdiGetir();
            }
            checkPermissionAndRequestLocation();
        }

        ortaPager = (ViewPager) getActivity().findViewById(R.id.ortaPager);
        ortaPager.setAdapter(new OrtaPagerAdapter());
        // The middle pager opens at page 1 unless another page was saved under "ortaindex".
        ortaPager.setCurrentItem(settings.getInt("ortaindex", 1));
        ortaPager.setOnPageChangeListener(new OrtaPageListener());

        sehirPager = (ViewPager) getActivity().findViewById(R.id.sehirPager);
        sehirPager.setOnPageChangeListener(new SehirPageListener());
        sehirAdapter = new SehirPagerAdapter();
        sehirPager.setAdapter(sehirAdapter);
        sehirPager.setCurrentItem(aktifSehir);

        altPager = (ViewPager) getActivity().findViewById(R.id.altPager);
        // altPager is only looked up here. Its adapter is set after the 200 ms delayed message 1.
        loadHandler.sendEmptyMessageDelayed(1, 200L);
        havaDurumuGetir();
        if (aktifSehir < 1) {
            checkPermissionAndRequestLocation();
        }

        oylamaKontrol();
    }

    private void vakitleriYukle() {
        if (vh.HaveNetworkConnection()) {
            pd = ProgressDialog.show(getActivity(), "", getString(R.string.vakityukleniyor));
            new Thread() {
                public void run() {
                    VakitleriYukleyici vy = new VakitleriYukleyici(getActivity());
                    SharedPreferences ayar = getActivity().getSharedPreferences("SEHIRLER", 0);
                    String ulke = ayar.getString("sehir1ulkeadi", "");
                    String sehir = ayar.getString("sehir1sehiradi", "");
                    String ulke2 = ayar.getString("sehir2ulkeadi", "");
                    String sehir2 = ayar.getString("sehir2sehiradi", "");

                    boolean s1 = true;
                    boolean s2 = true;

                    // A city is fetched only when its id is positive. A city without an id counts
                    // as a success, so a single saved city can still send message 3.
                    if (vh.sehirId1 > 0)
                        s1 = vy.VakitleriGetir(ulke, sehir, vh.sehirId1, 1);
                    if (vh.sehirId2 > 0)
                        s2 = vy.VakitleriGetir(ulke2, sehir2, vh.sehirId2, 2);

                    // Message 3 reports that both downloads succeeded. Message 4 reports that at
                    // least one failed.
                    if (s1 && s2)
                        handler.sendEmptyMessageDelayed(3, 1L);
                    else
                        handler.sendEmptyMessageDelayed(4, 50L);

                    pd.dismiss();
                }
            }.start();
        }

        Toast.makeText(getActivity(), "Ayarlardan Vakitleri Güncelleyiniz\nPlease update times from settings!.", Toast.LENGTH_LONG).show();
    }

    private void vaktindeKilOnay() {
        AlertDialog.Builder alt_bld = new AlertDialog.Builder(getActivity());
        String s = "";
        // The question concerns the prayer before the next time. Order 2 or 3 asks about sabah, 4
        // about öğle, 5 about ikindi, 6 about akşam, and 1 about yatsı. Any other order leaves the
        // message empty.
        if (sonrakiVakit.getVakitSirasi() == 2 || sonrakiVakit.getVakitSirasi() == 3)
            s = getString(R.string.namazinikildinmi, getString(R.string.lblsabah));
        if (sonrakiVakit.getVakitSirasi() == 4)
            s = getString(R.string.namazinikildinmi, getString(R.string.lblogle));
        if (sonrakiVakit.getVakitSirasi() == 5)
            s = getString(R.string.namazinikildinmi, getString(R.string.lblikindi));
        if (sonrakiVakit.getVakitSirasi() == 6)
            s = getString(R.string.namazinikildinmi, getString(R.string.lblaksam));
        if (sonrakiVakit.getVakitSirasi() == 1)
            s = getString(R.string.namazinikildinmi, getString(R.string.lblyatsi));

        alt_bld.setMessage(s).setCancelable(false).setPositiveButton(getString(R.string.evet), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Answering yes marks the last read time as prayed, both in memory and in
                // "kilinansonvakit". It also asks the widget to close.
                kilinanSonVakit = okunanSonVakit;
                settings.edit().putInt("kilinansonvakit", okunanSonVakit).apply();

                getActivity().sendBroadcast(new Intent("com.draverio.ezanvakti.close_vaktindekil_widget"));
                try {
                    // The icon lookup may fail when the page is not built, and the failure is
                    // ignored.
                    ImageView iv = (ImageView) altPager.findViewById(R.id.imageView);

                    if (isGrayTheme)
                        iv.setImageResource(R.drawable.v2vaktindekilsiyah);
                    else
                        iv.setImageResource(R.drawable.v2vaktindekil);
                } catch (Exception e) {
                }
                dialog.dismiss();
            }
        }).setNegativeButton(getString(R.string.hayir), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Answering no opens VaktindeKilActivity instead of recording anything.
                Intent intent = new Intent(getActivity(), VaktindeKilActivity.class);
                startActivity(intent);
                dialog.cancel();
            }
        });

        AlertDialog alert = alt_bld.create();
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.show();
    }

}
