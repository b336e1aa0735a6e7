/*
 * Takes the tapped task by posting the khatm index, user id, section type and selected item id to
 * the khatm "task/take" request. It records the outcome in the tapped item's score and posts 0 or
 * 1.
 */
package app.quran;

import android.os.AsyncTask;

import app.landebex.PrayerService;

import java.util.HashMap;

public final class SubmitTask extends AsyncTask<String, Void, String> {
    public final KhatmFragment fragment;
    public boolean success = false;

    public SubmitTask(KhatmFragment k) {
        this.fragment = k;
    }

    @Override
    public final String doInBackground(String... data) {
        int khatmId = this.fragment.khatmIndex;
        int userId = this.fragment.userSession.user.userId;
        int sectionType = this.fragment.sectionType;
        int value = this.fragment.selectedItem.id;
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", "" + userId);
        params.put("khatmId", "" + khatmId);
        params.put("sectiontype", "" + sectionType);
        params.put("value", "" + value);
        String response = PrayerService.request("khatm", "4.0", "task/take", "POST", null, params, null, 0L, false, false, false);
        // Failure is found by substring: any reply containing "error" or "detail" counts as
        // failed. Score 1 keeps the item takeable on the next tap.
        if (response.contains("error") || response.contains("detail")) {
            this.fragment.items.get(this.fragment.pendingPage).score = 1;
            this.success = false;
        } else {
            this.success = true;
            // The reply without double quotes is kept in date for ResetTask to send back; for
            // example, "\"17\"" becomes 17. Score 2 marks the item as taken.
            this.fragment.items.get(this.fragment.pendingPage).date = response.replace("\"", "");
            this.fragment.items.get(this.fragment.pendingPage).score = 2;
        }
        return null;
    }

    @Override
    public final void onPreExecute() { }

    @Override
    public final void onProgressUpdate(Void... progress) { }

    @Override
    public final void onPostExecute(String s) {
        if (this.success) {
            this.fragment.messageHandler.sendEmptyMessage(0);
        } else {
            this.fragment.messageHandler.sendEmptyMessage(1);
        }
    }
}
