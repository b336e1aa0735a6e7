/*
 * Reacts to three broadcasts for the home feed. A radio play-state change redraws every card of
 * type 12. A radio stop defers to the adapter's refreshRadioItem. An agenda answer rebuilds
 * agendaList and inserts an agenda card of type 11. Other actions are ignored.
 */
package app.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.landebex.StampedText;

import time.TimeUtil;

import java.util.ArrayList;
import java.util.Date;

public final class RadioAgendaReceiver extends BroadcastReceiver {
           public final FeedAdapter adapter;

           public RadioAgendaReceiver(FeedAdapter adapter) {
               this.adapter = adapter;
           }

           @Override
           public void onReceive(Context context, Intent intent) {
               switch (intent.getAction()) {
                   case "com.draverio.ezanvakti.radio.isplaying":
                       // A missing isplaying extra counts as stopped.
                       adapter.radioPlaying = intent.getBooleanExtra("isplaying", false);
                       for (int i = 0; i < adapter.cards.size(); i++) {
                           if (adapter.cards.get(i) == 12) {
                               adapter.notifyItemChanged(i);
                           }
                       }
                       break;
                   case ("com.draverio.ezanvakti.kuran.radio.notification.stop"):
                       adapter.refreshRadioItem();
                       break;
                   case "com.draverio.agenda.answer.internal":
                       // The list is replaced on each answer, so only the latest answer's items
                       // are kept.
                       adapter.agendaList = new ArrayList<>();
                       int count = intent.getIntExtra("count", 0);
                       for (int i = 0; i < count; i++) {
                           StampedText agendaItem = new StampedText();
                           agendaItem.text = intent.getStringExtra("item" + i + "title");
                           // A missing begin value becomes 0, the epoch, which the future-only
                           // check below then drops.
                           agendaItem.timestamp = new Date(intent.getLongExtra(TimeUtil.itemKey("item", i, "begin"), 0));
                           // sadece gelecekteki takvim öğelerini göster
                           if ( agendaItem.timestamp.getTime() > TimeUtil.now() ) {
                               adapter.agendaList.add(agendaItem);
                           }
                       }
                       try {
                           if (adapter.agendaList.size() > 0) {
                               // The 11 card goes right after a leading 18 card, otherwise first:
                               // cards [18, 3] become [18, 11, 3]. An empty cards list throws on
                               // get(0) and is caught, so nothing is added. Each answer with
                               // future items adds one more 11.
                               int pos1 = Integer.valueOf(adapter.cards.get(0))
                                       .equals(18) ? 1 : 0;
                               adapter.cards.add(pos1,
                                       11);
                               adapter.notifyDataSetChanged();
                           }
                       } catch (Exception e) {
                       }
                       break;
               }
           }
       }
