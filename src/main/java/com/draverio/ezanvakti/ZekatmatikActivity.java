/*
 * Zakat calculator: it converts the user's amounts of cash, currencies and gold items into TL
 * using downloaded rates, subtracts the entered debts and shows a result dialog. When net wealth
 * exceeds the threshold, the dialog shows one fortieth of it. onCreate loads cached rate JSON from
 * the "KURLAR" preferences, parses it and fills the rate labels. When a connection is reported, it
 * also starts RatesDownloadTask, whose result is parsed and shown the same way. parseRates writes
 * the rate fields that calculateZakat and updateRateViews read, and calculateZakat treats a zero
 * usdRate as rates not yet loaded.
 */
package com.draverio.ezanvakti;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.draverio.ezanvaktiproplus.BasePlusActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util5.AppUtils;
import app.landebex.PrayerService;
import text.StringFormatter;

public class ZekatmatikActivity extends BasePlusActivity {
    public SharedPreferences prefs;
    public EditText goldInput;
    public EditText usdInput;
    public EditText eurInput;
    public EditText cInput;
    public EditText aInput;
    public EditText bInput;
    public EditText gramInput;
    public EditText cGoldInput;
    public EditText bGoldInput;
    public EditText aGoldInput;
    public EditText usdGoldInput;
    public EditText eurGoldInput;
    public EditText gramGoldInput;
    /**
     * Raw JSON array text last parsed, taken either from the cache in onCreate or from the
     * download.
     */
    public String json;
    /**
     * Taken from the USD entry's updateDate and shown in the result dialog as the date of the
     * market data.
     */
    public Date updateDate;
    public double aRate;
    public double agTlRate;
    public double bRate;
    public double cRate;
    public double eurRate;
    public double gramGoldPrice;
    public double usdRate;
    public double yRate;
    /**
     * Always twice yRate; it is set in parseRates and not read from the JSON.
     */
    public double yRateDoubled;

    /**
     * Inner (non-static) task, so its callbacks can write the enclosing activity's fields.
     */
    public class RatesDownloadTask extends AsyncTask<String, Void, String> {
        @Override
        public String doInBackground(String... params) {
            // Runs on a background thread; the string arguments passed to execute are ignored.
            return PrayerService.fetchJson(
                    "content", "menkul/list", false);
        }

        @Override
        public void onProgressUpdate(Void... values) {
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public void onPostExecute(String data) {
            // onPostExecute runs on the main thread, so views can be updated here; the downloaded
            // text replaces json before it is parsed again.
            ZekatmatikActivity.this.json = data;
            ZekatmatikActivity.this.parseRates();
            ZekatmatikActivity.this.updateRateViews();
        }
    }

    /**
     * Parses the field as a whole number and scales it by rate, e.g. "3" at rate 30.5 gives 91.5.
     * Empty text, decimals such as "1.5" or any other non-integer throw NumberFormatException,
     * which is logged, and the field then counts as 0.
     */
    public final double readFieldValue(TextView field, double rate) {
        double result = 0.0d;
        try {
            result = (double) Integer
                    .parseInt(field.getText().toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result * rate;
    }

    public final void calculateZakat() {
        // usdRate stays 0.0 until a parse succeeds, so this check stands for "no rates loaded" and
        // shows the connection toast instead of a result.
        if (this.usdRate == 0.0d) {
            Toast
                .makeText(
                    this,
                    "G\u00fcncel kur bilgileri al\u0131namad\u0131."
                            + "L\u00fctfen internet ba\u011flant\u0131n\u0131z\u0131 kontrol edip tekrar deneyin",
                    Toast.LENGTH_SHORT).show();
        } else {
            // Each asset field is converted with its own rate; goldInput uses 1.0, so its value is
            // counted as TL as entered.
            double totalAssets = 0.0d + readFieldValue(this.goldInput, 1.0d)
                    + readFieldValue(this.usdInput, this.usdRate)
                    + readFieldValue(this.eurInput, this.eurRate)
                    + readFieldValue(this.cGoldInput, this.aRate)
                    + readFieldValue(this.cInput, this.cRate)
                    + readFieldValue(this.aInput, this.yRate)
                    + readFieldValue(this.bInput, this.yRateDoubled)
                    + readFieldValue(this.bGoldInput, this.bRate)
                    + readFieldValue(this.gramInput, this.gramGoldPrice)
                    + readFieldValue(this.aGoldInput, this.agTlRate);
            // Debts are summed with the same conversion, using the three rates shown.
            double totalDebts = 0.0d + readFieldValue(this.usdGoldInput, 1.0d)
                    + readFieldValue(this.eurGoldInput, this.usdRate)
                    + readFieldValue(this.gramGoldInput, this.eurRate);

            // Threshold: the price of 80.18 grams of gold.
            double nisab = this.gramGoldPrice * 80.18d;
            // Net wealth can be negative when debts exceed assets; it is then below the threshold
            // and no zakat is shown.
            double netWealth = totalAssets - totalDebts;
            String zakatText;
            final Dialog d = new Dialog(this);
            // The no-title feature must be requested before setContentView.
            d.requestWindowFeature(Window.FEATURE_NO_TITLE);
            d.setContentView(R.layout.zekat_result_dialog);
            // The dialog's own layout is searched here, so these ids do not touch the activity's
            // views with the same names.
            TextView aciklama = (TextView) d.findViewById(R.id.textView21);

            // The comparison is strict, so net wealth exactly equal to the threshold gives "0 TL".
            // As a worked case, a gram price of 2000 sets the threshold at 2000 * 80.18 = 160360,
            // and a net wealth of 200000 passes it and yields 200000 / 40 = 5000.00 TL.
            if (netWealth > nisab) {
                zakatText = StringFormatter.formatWithSuffix("%.2f",
                        new Object[]{netWealth / 40.0d}, new StringBuilder(), " TL");
                // The textView21 explanation is hidden only when zakat is due; in the "0 TL" case
                // it stays visible.
                aciklama.setVisibility(View.GONE);
            } else {
                zakatText = "0 TL";
            }

            ((TextView) d.findViewById(R.id.textView4)).setText(": "
                    + String.format("%.2f", totalAssets) + " TL");
            ((TextView) d.findViewById(R.id.textView6)).setText(": "
                    + String.format("%.2f", totalDebts) + " TL");
            ((TextView) d.findViewById(R.id.textView8)).setText(": "
                    + String.format("%.2f", netWealth) + " TL");
            ((TextView) d.findViewById(R.id.textView10)).setText(": "
                    + String.format("%.2f", nisab) + " TL");
            ((TextView) d.findViewById(R.id.textView17)).setText(zakatText);
            ((TextView) d.findViewById(R.id.textView19)).setText("Bu hesaplama "
                    + this.updateDate.toLocaleString()
                    + " tarihli piyasa verileri kullan\u0131larak yap\u0131lm\u0131\u015ft\u0131r");
            ((Button) d.findViewById(R.id.button1)).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Routed through the static helper so a failing dismiss cannot crash the
                    // click.
                    dismissDialog(d, v);
                }
            });
            // Any exception from show is swallowed, so the dialog simply does not appear.
            try {
                d.show();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Static helper that takes the dialog as an argument; exceptions from dismiss are ignored.
     */
    public static void dismissDialog(Dialog dlg, View v) {
        try {
            dlg.dismiss();
        } catch (Exception e) {
        }
    }

    public final void parseRates() {
        try {
            // Each element needs "id", "tl" and "usd"; a missing key throws, ends the loop and is
            // caught below.
            JSONArray ratesArray = new JSONArray(this.json);
            Map<String, Double> rates = new HashMap<>();

            for (int i = 0; i < ratesArray.length(); i++) {
                JSONObject rate = ratesArray.getJSONObject(i);
                // The TL price is used unless it is exactly 0, then the USD figure is used
                // instead, e.g. {"tl":0,"usd":1.2} stores 1.2.
                double value = rate.getDouble("tl") == 0.0d ? rate
                        .getDouble("usd") : rate.getDouble("tl");
                rates.put(rate.getString("id"), value);
                // Only the USD entry supplies the data date, read with the pattern below and the
                // device's default time zone.
                if (rate.getString("id").equals("USD")) {
                    DateFormat inputFormat = new SimpleDateFormat(
                            "yyyy-MM-dd'T'HH:mm:ss");
                    this.updateDate = inputFormat.parse(rate
                            .getString("updateDate"));
                }
            }

            // If an id is absent, get returns null and unboxing it throws; the catch then leaves
            // this field and all later ones at their previous values.
            this.aRate = rates.get("A");
            this.agTlRate = rates.get("AG_T");
            this.bRate = rates.get("B");
            this.cRate = rates.get("C");
            this.eurRate = rates.get("EUR");
            this.gramGoldPrice = rates.get("GA");
            this.usdRate = rates.get("USD");
            this.yRate = rates.get("Y");
            // yRateDoubled is derived here rather than read from the JSON.
            this.yRateDoubled = this.yRate * 2.0d;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateRateViews() {
        // These lookups search the activity layout; the same-named views inside the result dialog
        // are separate objects.
        try {
            ((TextView) findViewById(R.id.textView4)).setText("");
            ((TextView) findViewById(R.id.textView6)).setText(this.usdRate
                    + " TL");
            ((TextView) findViewById(R.id.textView8)).setText(this.eurRate
                    + " TL");
            ((TextView) findViewById(R.id.textView10))
                    .setText(this.gramGoldPrice + " TL/Gram");
            ((TextView) findViewById(R.id.textView17)).setText(this.cRate
                    + " TL/Adet");
            ((TextView) findViewById(R.id.textView19)).setText(this.yRate
                    + " TL/Adet");
            ((TextView) findViewById(R.id.textView21))
                    .setText(this.yRateDoubled + " TL/Adet");
            ((TextView) findViewById(R.id.TextView19)).setText(this.aRate
                    + " TL/Adet");
            ((TextView) findViewById(R.id.TextView22)).setText(this.bRate
                    + " TL/Gram");
            ((TextView) findViewById(R.id.TextView11))
                    .setText(this.agTlRate + " TL/Gram");
            ((TextView) findViewById(R.id.TextView31)).setText(this.usdRate
                    + " TL");
            ((TextView) findViewById(R.id.TextView32)).setText(this.eurRate
                    + " TL");
        } catch (Exception e) {
            // Any failed lookup or cast is logged and skips the remaining labels.
            e.printStackTrace();
        }
    }

    /**
     * Empties all thirteen input fields; the loaded rates are left as they are.
     */
    public final void clearInputs() {
        this.goldInput.setText("");
        this.usdInput.setText("");
        this.eurInput.setText("");
        this.cInput.setText("");
        this.aInput.setText("");
        this.bInput.setText("");
        this.gramInput.setText("");
        this.cGoldInput.setText("");
        this.bGoldInput.setText("");
        this.aGoldInput.setText("");
        this.usdGoldInput.setText("");
        this.eurGoldInput.setText("");
        this.gramGoldInput.setText("");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zekatmatik);
        this.prefs = getSharedPreferences("KURLAR", Context.MODE_PRIVATE);
        // The default "" applies when nothing is cached, and it skips the parse below.
        this.json = this.prefs.getString("kurlar", "");
        this.goldInput = (EditText) findViewById(R.id.editText1);
        this.eurInput = (EditText) findViewById(R.id.editText7);
        this.cInput = (EditText) findViewById(R.id.editText9);
        this.bInput = (EditText) findViewById(R.id.editText11);
        this.bGoldInput = (EditText) findViewById(R.id.editText13);
        this.usdInput = (EditText) findViewById(R.id.editText6);
        this.gramInput = (EditText) findViewById(R.id.editText8);
        this.aInput = (EditText) findViewById(R.id.editText10);
        this.cGoldInput = (EditText) findViewById(R.id.editText12);
        this.aGoldInput = (EditText) findViewById(R.id.editText2);
        this.usdGoldInput = (EditText) findViewById(R.id.editText3);
        this.eurGoldInput = (EditText) findViewById(R.id.editText4);
        this.gramGoldInput = (EditText) findViewById(R.id.editText5);
        // The cached rates are parsed first, so the labels show values before the download
        // finishes or when it cannot run.
        if (!this.json.equals("")) {
            parseRates();
            updateRateViews();
        }
        // The rates are fetched only when AppUtils.isConnectedOrTv returns true; otherwise
        // cached values stay and a toast is shown.
        if (AppUtils.isConnectedOrTv(this)) {
            // THREAD_POOL_EXECUTOR lets the task run in parallel with other AsyncTasks instead of
            // queueing on the default serial executor.
            new RatesDownloadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
        } else {
            // This is the same toast that calculateZakat shows; any cached rates stay in use.
            Toast
                .makeText(
                    this,
                    "G\u00fcncel kur bilgileri al\u0131namad\u0131."
                            + "L\u00fctfen internet ba\u011flant\u0131n\u0131z\u0131 kontrol edip tekrar deneyin",
                    Toast.LENGTH_SHORT).show();
        }
        ((Button) this.findViewById(R.id.button1))
            .setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    onClearClicked(v);
                }
            });
        ((Button) this.findViewById(R.id.buttonHesapla))
            .setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    onCalculateClicked(v);
                }
            });
    }

    private void onClearClicked(View v) {
        clearInputs();
    }

    private void onCalculateClicked(View v) {
        calculateZakat();
    }

    @Override
    public void onDestroy() {
        // Only calls through to the superclass; a running download is not cancelled here.
        super.onDestroy();
    }
}
