/*
 * Fetches the radio's current item off the main thread, storing songName in notice and listeners
 * in adet, then sends message 11 to the handler at once rather than after a delay.
 */
package app.home;

import android.os.AsyncTask;

import com.draverio.ezanvakti.kuran.radio.RadioService;

import java.util.Map;

public final class RadioInfoLoadTask extends AsyncTask<Void, Integer, String> {
       public final FeedAdapter adapter;

       public RadioInfoLoadTask(FeedAdapter adapter) {
           this.adapter = adapter;
       }

       @Override
       public void onPreExecute() {
           super.onPreExecute();
       }


       @Override
       public String doInBackground(Void... arg0) {
           try {
               Map<String, Object> data = RadioService.getCurrentPlayingItemJson();
               if (data != null) {
                   // A null map leaves both fields untouched. A value of the wrong type throws and
                   // is swallowed; if only listeners is wrong, notice has already been updated.
                   adapter.notice = (String) data.get("songName");
                   adapter.adet = (Integer) data.get("listeners");
               }
           } catch (Exception e) {
           }
           return null;
       }

       @Override
       public void onProgressUpdate(Integer... values) {
       }

       @Override
       public void onPostExecute(String result) {
          adapter.handler.sendEmptyMessage(11);
       }
   }
