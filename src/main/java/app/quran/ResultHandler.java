/*
 * Handles messages on the adapter's thread. Message 0 fills the five count rows of one card from a
 * counts map, and message 1 reports a finished task and reloads the list. For each key from 1 to 5
 * that is present, the row's child 1 is hidden and child 2 shows the number. The row becomes
 * tappable only when the number is above zero, and tapping calls deleteKhatm with that key. Keys
 * that are absent hide the whole row.
 */
package app.quran;

import android.view.View;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;

public final class ResultHandler extends Handler {
   public final KhatmListAdapter adapter;

   public ResultHandler(KhatmListAdapter adapter) {
      super();
      this.adapter = adapter;
   }

   @Override
   public final void handleMessage(Message message) {
      // 0: counts for a row arrived, 1: the background task finished
      if(message.what == 0) {
         MessageData data = (MessageData)message.obj;
         PageViewHolder holder = data.holder;
         HashMap counts = data.counts;
         // Keys are boxed Integers, so a map keyed by another number type would miss every lookup
         // and hide all five rows. Values must be Integer, or the cast throws.
         if(counts.containsKey(5)) {
            holder.count5.getChildAt(1).setVisibility(View.GONE);
            LinearLayout layout = holder.count5;
            layout.getChildAt(2).setVisibility(View.VISIBLE);
            // For example, with counts {1:3, 2:0}, row 1 shows "3" and is tappable, row 2 shows
            // "0" with its listener cleared, and rows 3 to 5 are hidden.
            if(((Integer)counts.get(5)).intValue() > 0) {
               layout.setOnClickListener(new CountClickListener5(this, data));
            } else {
               layout.setOnClickListener(null);
            }

            ((TextView)layout.getChildAt(2)).setText(((Integer)counts.get(5)).intValue() + "");
         } else {
            // A hidden row is not made visible again here. It stays hidden until other code
            // changes it.
            holder.count5.setVisibility(View.GONE);
         }

         // The rows are independent of each other, so the order in which they are filled, 5 first,
         // has no effect.
         if(counts.containsKey(1)) {
            holder.count1.getChildAt(1).setVisibility(View.GONE);
            LinearLayout layout = holder.count1;
            layout.getChildAt(2).setVisibility(View.VISIBLE);
            if(((Integer)counts.get(1)).intValue() > 0) {
               layout.setOnClickListener(new CountClickListener1(this, data));
            } else {
               layout.setOnClickListener(null);
            }

            ((TextView)layout.getChildAt(2)).setText(((Integer)counts.get(1)).intValue() + "");
         } else {
            holder.count1.setVisibility(View.GONE);
         }

         if(counts.containsKey(2)) {
            holder.count2.getChildAt(1).setVisibility(View.GONE);
            LinearLayout layout = holder.count2;
            layout.getChildAt(2).setVisibility(View.VISIBLE);
            if(((Integer)counts.get(2)).intValue() > 0) {
               layout.setOnClickListener(new CountClickListener2(this, data));
            } else {
               layout.setOnClickListener(null);
            }

            ((TextView)layout.getChildAt(2)).setText(((Integer)counts.get(2)).intValue() + "");
         } else {
            holder.count2.setVisibility(View.GONE);
         }

         if(counts.containsKey(3)) {
            holder.count3.getChildAt(1).setVisibility(View.GONE);
            LinearLayout layout = holder.count3;
            layout.getChildAt(2).setVisibility(View.VISIBLE);
            if(((Integer)counts.get(3)).intValue() > 0) {
               layout.setOnClickListener(new CountClickListener3(this, data));
            } else {
               layout.setOnClickListener(null);
            }

            ((TextView)layout.getChildAt(2)).setText(((Integer)counts.get(3)).intValue() + "");
         } else {
            holder.count3.setVisibility(View.GONE);
         }

         if(counts.containsKey(4)) {
            holder.count4.getChildAt(1).setVisibility(View.GONE);
            LinearLayout layout = holder.count4;
            layout.getChildAt(2).setVisibility(View.VISIBLE);
            if(((Integer)counts.get(4)).intValue() > 0) {
               layout.setOnClickListener(new CountClickListener4(this, data));
            } else {
               layout.setOnClickListener(null);
            }

            ((TextView)layout.getChildAt(2)).setText(((Integer)counts.get(4)).intValue() + "");
         } else {
            holder.count4.setVisibility(View.GONE);
         }
      } else if(message.what == 1) {
         // The toast depends on the adapter's flag, not on the message, and the list reloads
         // either way.
         if(!adapter.succeeded) {
            Toast.makeText(adapter.activity.getHostActivity(), "Task failed", Toast.LENGTH_SHORT).show();
         }

         // Reloading uses the adapter's index, so the list this adapter belongs to is refreshed.
         adapter.activity.loadTasks(adapter.index);
      }

   }
}
