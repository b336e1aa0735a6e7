package com.draverio.ezanvakti;

import android.Manifest;
import android.animation.LayoutTransition;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.draverio.ezanvakti.multimedia.GreetingsActivity;
import com.draverio.ezanvakti.util.Gun;
import com.draverio.ezanvakti.util.HicriHesap.HicriHesaplayici;
import com.draverio.ezanvakti.util.MenuItem;
import com.draverio.ezanvakti.util.VakitHelper;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

public class AnaSayfaActivity2 extends Fragment {

    HolderComm hhcom;
    public int en, dpi;
    public float dipPx;
    public DisplayMetrics dm;
    boolean is24, hasBackKey = true, isVaktindeKil = false;
    SharedPreferences settings;
    int okunanSonVakit = 0, kilinanSonVakit = 0;
    int hicriduzeltme, bolge;
    boolean isArabic = false;
    boolean isPaused = false;
    private LinearLayout havaContainer;
    private ArrayList<String> yontemler=new ArrayList<String>();
    boolean isCelcius = true;
    HicriHesaplayici hc;
    private int aktifSehir = 1;
    private boolean isIftarSayaciOn = false;
    private boolean isGrayTheme = false;
    private boolean isNamazdayim = false;
    private boolean isBuyukIkon = false;
    /**
     * The ids 50 and 51 are used for the countdown text views in the two pagers.
     */
    private static int ELLI = 50;//ID baslangici iolarak kullanilacak
    ViewPager altPager;
    ViewPager ortaPager;
    private Gun bugun;
    private LocationManager manager;
    private VakitHelper vh;
    TextView iftarSaatTv = null;
    TextView iftarSaatTvR = null;
    long bayanozelgunHedef = 0L;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it to container. The fragment manager adds it.
        View v = inflater.inflate(R.layout.main2, container, false);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // If the array resource is missing, resId is 0 and getStringArray throws.
        int resId = getResources().getIdentifier("yontemler", "array", getActivity().getPackageName());
        String[] liste = getResources().getStringArray(resId);
        Collections.addAll(yontemler, liste);
        hhcom = (HolderComm) getActivity();
        dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        dipPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm);

        // Kac pixel icin = Kac isotroPixel * dipPx
        // Kac isotroPixel icin = kac pixel / dipPx

        int oran = (int) (dm.widthPixels / dm.density);
        // oran is the screen width in dp, e.g. 1080 px at density 3.0 gives 360, which maps to the
        // 360 bucket.
        if (oran < 350)
            dpi = 320;
        else if (oran < 590) dpi = 360;
        else
            dpi = 600;

        en = dm.widthPixels;

        try {
            // If the check throws, hasBackKey keeps its default of true.
            hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        } catch (Exception ex) {
        }

        // In the 360 bucket, a height under 638 dp is treated as having no back key. For example,
        // 1920 px at density 3.0 is 640 dp and keeps the key, while 1800 px is 600 dp and drops
        // it.
        if (hasBackKey && (dpi == 360)) {
            // ekran boyutu oranini yeniden ayarla
            if ((dm.heightPixels / dm.density) < 638) {
                hasBackKey = false;
            }
        }

        settings = getActivity().getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
        isCelcius = settings.getBoolean("iscelcius", true);
        is24 = settings.getBoolean("is24", true);

        int local = settings.getInt("local", 0);

        // Only the local values 8, 9 and 14 switch on Arabic handling.
        if (local == 8 || local == 9 || local == 14) {
            isArabic = true;
        }

        // bolge is read from the same "local" key as above.
        bolge = settings.getInt("local", 0);
        isNamazdayim = settings.getBoolean("namazdayim", false);

        isVaktindeKil = settings.getBoolean("isvaktinde", false);
        okunanSonVakit = settings.getInt("okunansonvakit", 0);
        kilinanSonVakit = settings.getInt("kilinansonvakit", 0);

        isGrayTheme = settings.getBoolean("v2isgray", false);
        isBuyukIkon = settings.getBoolean("v2buyukikon", false);

        // The correction is stored as a string. A non-numeric value makes parseInt throw.
        hicriduzeltme = Integer.parseInt(settings.getString("hicriduzeltme", "0"));
        aktifSehir = settings.getInt("aktifsehir", 1);

        havaContainer = (LinearLayout)getActivity().findViewById(R.id.havaLayout);

        // LayoutTransition.CHANGING needs API 16, which is why the check is SDK_INT > 15.
        if (Build.VERSION.SDK_INT > 15) {
            try {
                LayoutTransition transitioner = new LayoutTransition();
                transitioner.setDuration(100);
                transitioner.enableTransitionType(LayoutTransition.CHANGING);
                // The layout is looked up on the activity and may not be there, so it can be null.
                if (havaContainer != null) {
                    havaContainer.setLayoutTransition(transitioner);
                }
            } catch (Exception er) {
            }
        }


        Calendar c = Calendar.getInstance();

        vh = new VakitHelper(getActivity());

        // Once the current time is past today's ikindi time, the correction passed to
        // HicriHesaplayici is one higher.
        if (vh.getBugun().getIkindi().getTime() < c.getTime().getTime())
            hicriduzeltme++;

        hc = new HicriHesaplayici(c, hicriduzeltme, getActivity());
        // A stored setting wins. Without one, the counter defaults to on only when the hijri month
        // is 9.
        isIftarSayaciOn = settings.getBoolean("iftarsayaci", hc.getHijriMonth() == 9);
    }

    /**
     * The tag object of a Ramazan or Kurban item. idx picks the action in the click listeners.
     */
    private class RamazanItem {
        int imgId;
        String adi;
        int idx;
    }

    private View.OnClickListener kurbanItemClickListener = new View.OnClickListener() {

        final Handler hand = new Handler() {
            @Override
            public void handleMessage(Message message) {
                View v = (View) message.obj;
                v.setBackgroundResource(0);
            }
        };

        @Override
        public void onClick(View v) {

            if (android.os.Build.VERSION.SDK_INT > 11) {
                v.setBackgroundColor(Color.parseColor("#55FFFFFF"));
                // Sending the message through hand makes hand its target. The highlight is
                // therefore cleared after 200 ms, and only on SDK above 11.
                Message message = handler.obtainMessage(1, v);
                hand.sendMessageDelayed(message, 200);
            }

            RamazanItem i = (RamazanItem) v.getTag();

            // idx 0, 1, 3, 5 and 6 open a page in HtmlKitapOkuyanActivity, and 4 opens the bayram
            // namazi screen with true. Any other idx does nothing.
            if (i.idx == 0) {
                Intent intent = new Intent(getActivity(), HtmlKitapOkuyanActivity.class);
                intent.putExtra("path", "http://kurban.vendor.example/kurbanin-anlami/");
                intent.putExtra("external", true);
                startActivity(intent);

            } else if (i.idx == 1) {

                Intent intent = new Intent(getActivity(), HtmlKitapOkuyanActivity.class);
                intent.putExtra("path", "http://kurban.vendor.example/kurban-ibadeti/");
                intent.putExtra("external", true);
                startActivity(intent);

            }  else if (i.idx == 3) {//tesrik tekbirleri

                Intent intent = new Intent(getActivity(), HtmlKitapOkuyanActivity.class);
                intent.putExtra("path", "http://kurban.vendor.example/tesrik-tekbirleri/");
                intent.putExtra("external", true);
                startActivity(intent);

            } else if (i.idx == 4) {
                bayramNamaziAc(true);
            } else if (i.idx == 5) {//ayetler

                Intent intent = new Intent(getActivity(), HtmlKitapOkuyanActivity.class);
                intent.putExtra("path", "http://kurban.vendor.example/ayetler/");
                intent.putExtra("external", true);
                startActivity(intent);

            } else if (i.idx == 6) {//hadisler

                Intent intent = new Intent(getActivity(), HtmlKitapOkuyanActivity.class);
                intent.putExtra("path", "http://kurban.vendor.example/hadisler/");
                intent.putExtra("external", true);
                startActivity(intent);
            }
        }
    };
    private View.OnClickListener ramazanItemClickListener = new View.OnClickListener() {
        final Handler hand = new Handler() {
            @Override
            public void handleMessage(Message message) {
                View v = (View) message.obj;
                v.setBackgroundResource(0);
            }
        };

        @Override
        public void onClick(View v) {
            if (android.os.Build.VERSION.SDK_INT > 11) {
                v.setBackgroundColor(Color.parseColor("#55FFFFFF"));
                Message message = handler.obtainMessage(1, v);
                hand.sendMessageDelayed(message, 200);
            }
            RamazanItem i = (RamazanItem) v.getTag();

            // idx 3 and 5 open fragments 10 and 22 through the host activity. The others start
            // dialogs or activities.
            if (i.idx == 0) {
                ibadetSor();
            } else if (i.idx == 1) {
                zekatmatikSor();
            } else if (i.idx == 2) {
                firsatsor();
            } else if (i.idx == 4) {

                bayramNamaziAc(false);

            } else if (i.idx == 5) {
                HolderComm hcom = (HolderComm) getActivity();
                hcom.startFragment(hcom.getFragmet(22), 44);

            }  else if (i.idx == 3) {
                HolderComm hcom = (HolderComm) getActivity();
                hcom.startFragment(hcom.getFragmet(10), 46);

            } else if (i.idx == 6) {
                Intent intent = new Intent(getActivity(), GreetingsActivity.class);
                startActivity(intent);

            }else if (i.idx == 7) {
                hatimimSor();
            }

        }
    };

    Handler wizHandler = new Handler() {

        private int step = 0;
        private int onceki = 0;

        @Override
        public void handleMessage(Message msg) {

            if (isPaused)//pause olmussa islem yapma
                return;

            // What 0 runs a one-time swipe demo. Each step posts the next, and step is never
            // reset, so steps 0 to 6 run once per handler. If a step throws, or the fragment is
            // paused, nothing further is posted and the demo stops at that step.
            if (msg.what == 0) {
                try {
                    if (step == 0) {
                        ortaPager.beginFakeDrag();
                        // The drag is a third of the screen width, e.g. 360 px on a 1080 px wide
                        // screen. Step 1 ends the same drag, so each begin has its matching end.
                        ortaPager.fakeDragBy(en / 3f);
                        step++;
                        wizHandler.sendEmptyMessageDelayed(0, 1000);
                    } else if (step == 1) {
                        ortaPager.fakeDragBy(0);
                        ortaPager.endFakeDrag();
                        step++;
                        wizHandler.sendEmptyMessageDelayed(0, 750);
                    } else if (step == 2) {
                        ortaPager.beginFakeDrag();
                        ortaPager.fakeDragBy(-en / 3f);
                        step++;
                        wizHandler.sendEmptyMessageDelayed(0, 1000);
                    } else if (step == 3) {
                        ortaPager.fakeDragBy(0);
                        ortaPager.endFakeDrag();
                        step++;
                        wizHandler.sendEmptyMessageDelayed(0, 750);
                    } else if (step == 4) {
                        altPager.beginFakeDrag();
                        // Dragging 3/4 of the width and then back 1/4 leaves a net half-width drag
                        // before the drag ends.
                        altPager.fakeDragBy(en * 3f / 4f);
                        step++;
                        wizHandler.sendEmptyMessageDelayed(0, 1000);
                    } else if (step == 5) {
                        altPager.fakeDragBy(-en / 4f);
                        altPager.endFakeDrag();
                        step++;
                        wizHandler.sendEmptyMessageDelayed(0, 2000);

                    } else if (step == 6) {

                        // This marks the demo as seen, so the stored flag records that it has
                        // already run.
                        if (!settings.getBoolean("v2learned", false)) {
                            settings.edit().putBoolean("v2learned", true).apply();
                        }
                    }
                } catch (Exception ex) {
                }
            } else if (msg.what == 55) {
                if (altPager.getCurrentItem() > 0) {
                    onceki = altPager.getCurrentItem();
                    altPager.setCurrentItem(0);

                    wizHandler.sendEmptyMessageDelayed(56, 2000);
                }
            } else if (msg.what == 56) {
                // Only values above the adapter's count fall back to page 1. The stored index is
                // restored two seconds after message 55 moved the pager to page 0.
                if (onceki > ((AltPagerAdapter) (altPager.getAdapter())).getCount()) {
                    onceki = 1;
                }

                altPager.setCurrentItem(onceki);

            }
        }


    };

    private LocationListener locationListener =
            new LocationListener() {

                @Override
                public void onStatusChanged(String provider, int status,
                                            Bundle extras) {

                }

                @Override
                public void onProviderEnabled(String provider) {
                    checkPermissionAndRequestLocation();
                }

                @Override
                public void onProviderDisabled(String provider) {
                }

                @Override
                public void onLocationChanged(Location location) {
                    // Updates are removed only when fine location is granted and coarse is not.
                    // The coordinate is handed to koordinatGeldi in every case.
                    if (ActivityCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                            ActivityCompat.checkSelfPermission(getActivity(),
                                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                        try {
                            manager.removeUpdates(locationListener);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    koordinatGeldi(location);
                }
            };


    View.OnClickListener menuClickListener = new View.OnClickListener() {

        final Handler hand = new Handler() {
            @Override
            public void handleMessage(Message message) {
                View v = (View) message.obj;
                if (message.what == 0) {
                    MenuItem o = (MenuItem) v.getTag();
                    // Menu id -2 opens the activity and finishes the host one.
                    if (o.getMenuId() == -2) {

                        Intent intent = new Intent(getActivity(), o.getActivity());
                        startActivity(intent);

                        getActivity().finish();
                    } else if (o.getId() == 9999) {
                        openNativeAd();
                    } else if (o.getMenuId() == 2) {
                        // Menu id 2 opens its activity only on SDK 11 or higher. Lower versions
                        // get a toast.
                        if (android.os.Build.VERSION.SDK_INT >= 11) {
                            Intent intent = new Intent(getActivity(), o.getActivity());
                            startActivity(intent);
                        } else
                            Toast.makeText(getActivity(), "Not supported for this android version", Toast.LENGTH_SHORT).show();
                    } else if (o.getId() > 0 && (o.getMenuId() > -1)) {//fragment acma islemi
                        try {
                            HolderComm hcom = (HolderComm) getActivity();
                            hcom.startFragment(hcom.getFragmet(o.getId()), o.getMenuId());
                        } catch (Exception ex) {
                        }
                    } else if (o.getId() > 0 && (o.getMenuId() == -1) && (o.getId() != 45)) {//activty acma islemi

                        if (o.getId() == 30) {// vaktinde kil acma islemi
                            // The confirmation is shown only when vaktinde mode is on and the last
                            // performed vakit differs from the last read one.
                            if (isVaktindeKil && (kilinanSonVakit != okunanSonVakit))
                                vaktindeKilOnay();
                            else {
                                Intent intent = new Intent(getActivity(), VaktindeKilActivity.class);
                                startActivity(intent);
                            }
                        } else if (o.getId() == 29) {//zekatmatik
                            zekatmatikSor();
                        } else {
                            Intent intent = new Intent(getActivity(), o.getActivity());


                            // Ids 26, 5 and 28 get their own extras before the activity starts.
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

                    } else if (o.getId() == 0) {

                        // Id 0 toggles the namazdayim state. Turning it off closes it by
                        // broadcast, clears the stored flag and restores the icon. Turning it on
                        // goes through the permission and confirmation path.
                        if (isNamazdayim) {
                            getActivity().sendBroadcast(new Intent("com.draverio.namazdayim.Kapat"));
                            loadHandler.sendEmptyMessageDelayed(13, 100);
                            isNamazdayim = false;
                            settings.edit().putBoolean("namazdayim", false).apply();

                            try {
                                ImageView iv = (ImageView) altPager.findViewById(R.id.imageView1);
                                iv.setImageResource(R.drawable.v2iconnamazdayim);
                                if (isGrayTheme) {
                                    // A zero multiply and an add colour with no RGB component turn
                                    // every pixel's colour black while keeping its alpha. The gray
                                    // theme therefore shows the icon as a black silhouette.
                                    LightingColorFilter cf = new LightingColorFilter(0x00000000, 0xFF000000);
                                    iv.setColorFilter(cf);
                                } else
                                    iv.setColorFilter(null);

                            } catch (Exception ex) {
                            }

                        } else {
                            checkPermissionAndOnay();
                        }

                    } else if (o.getId() == 45) {//ozel gun islemi

                        // A target still in the future counts as active. Clicking then clears both
                        // stored values, resets the icon and calls kur. Otherwise the user is
                        // asked to set a new one.
                        if (bayanozelgunHedef > Calendar.getInstance().getTimeInMillis()) {
                            settings.edit().putLong("ozelgunhedef", 0).apply();
                            bayanozelgunHedef = 0;

                            try {
                                ImageView iv = (ImageView) altPager.findViewById(R.id.imageView2);
                                iv.setImageResource(R.drawable.bayan_ozel_icon);
                                if (isGrayTheme) {
                                    LightingColorFilter cf = new LightingColorFilter(0x00000000, 0xFF000000);
                                    iv.setColorFilter(cf);
                                } else
                                    iv.setColorFilter(null);

                            } catch (Exception ex) {
                            }

                            settings.edit().putLong("kurmagunu", 0).apply();

                            hhcom.kur(getActivity());
                        } else {
                            ozelgunOnayAl();
                        }
                    }

                }
            }
        };

        @Override
        public void onClick(View v) {

            // The message carries the clicked view. Sending it through hand retargets it to hand,
            // so the menu action runs 50 ms after the tap.
            Message message = handler.obtainMessage(0, v);
            hand.sendMessageDelayed(message, 50);
        }
    };

    private Handler iftarHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            if (isPaused)//pause olmussa islem yapma
                return;

            switch (msg.what) {
                case 0:

                    try {
                        Date d = new Date();

                        String str = "";
                        long fark = 0;
                        // Before today's imsak the countdown is to that imsak. After today's aksam
                        // it is to tomorrow's imsak. In between it is to today's aksam.
                        if (bugun.getImsak().getTime() > d.getTime()) {
                            str = getString(R.string.imsaga) + ": ";
                            fark = bugun.getImsak().getTime() - d.getTime();
                        } else if (d.getTime() > bugun.getAksam().getTime()) {
                            str = getString(R.string.imsaga) + ": ";
                            fark = vh.getYarinImsak().getTime() - d.getTime();
                        } else {
                            str = getString(R.string.iftara) + ": ";
                            fark = bugun.getAksam().getTime() - d.getTime();
                        }

                        // Hours are not wrapped at 24, e.g. fark 5,430,000 ms gives 5430 s, so
                        // saat 1 and dk 30, shown as "01:30".
                        int saniye = (int) (fark / (1000));
                        int dk = (saniye / 60) % 60;
                        int saat = (saniye / 3600);

                        // A minute value of 59 is always shown as 58.
                        if (dk == 59)
                            dk = 58;

                        String ssaat = String.format("%02d", saat);
                        String sdk = String.format("%02d", dk);

                        try {
                            // The text is refreshed only once the field has already been set. The
                            // views are looked up by the ids ELLI + 1 and ELLI.
                            if (iftarSaatTvR != null) {
                                iftarSaatTvR = (TextView) altPager.findViewById(ELLI + 1);
                                iftarSaatTvR.setText(str + " " + ssaat + ":" + sdk);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }


                        try {
                            if (iftarSaatTv != null) {
                                iftarSaatTv = (TextView) ortaPager.findViewById(ELLI);
                                iftarSaatTv.setText(str + " " + ssaat + ":" + sdk);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } catch (Exception ex) {
                    }
                    break;

                default:
                    break;
            }

        }


    };

    public void changeTheme() {
        isGrayTheme = settings.getBoolean("v2isgray", false);
        // The gray flag is read again, then onResume is called directly so the screen is rebuilt
        // with the new theme.
        onResume();

    }
}
