/*
 * Toggles today's completion of one list record: an unmarked record gets its daily amount added, a
 * history row dated today's midnight inserted and SonSoru stamped, while a marked one gets that
 * amount taken back and today's history row deleted. The type field picks the amount (extraCount,
 * dailyAmount or the Sunnah count) and whether pages also change. Both SQL statements run in one
 * transaction, and a failure restores the saved totals. A background thread then runs
 * AmelRecord.refreshStats on the record, and the list adapter is told to redraw.
 */
package app.amel;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.draverio.ezanvakti.StringHelper;

import java.util.Calendar;
import java.util.Date;

public final class AmelCheckClickListener implements View.OnClickListener {

	/**
	 * Supplies the shared items list the click indexes into and the adapter redrawn after each
	 * toggle.
	 */
	public final AmelFragment fragment;

	public AmelCheckClickListener(AmelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		// A null view does nothing and changes no state.
		if (view == null)
			return;

		// The row's tag must hold its position in fragment.items as decimal text, or parseInt
		// throws before anything is changed.
		int position = Integer.parseInt(view.getTag().toString());
		AmelRecord record = fragment.items.get(position);
		boolean isToday = record.updatedToday;
		// Both totals are kept so the catch blocks can put them back after a failed transaction.
		int previousDonePages = record.donePages;
		int previousPages = record.pages;
		Context context = record.context;
		String historySql = "";
		String updateSql = "";
		Thread thread;
		if (isToday) {
			// Today at midnight
			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
			// This midnight timestamp is both the Tarih written on insert and the key matched on
			// delete, so an undo on the same day removes exactly that day's history rows.
			Date today = calendar.getTime();
			// Types 2 to 4 subtract extraCount when it is positive, else amount. For example,
			// donePages 4 minus extraCount 5 gives -1, which is clamped to 0.
			if (record.type == 4 || record.type == 3 || record.type == 2) {
				StringBuilder builder;
				if (record.extraCount > 0)
					record.donePages -= record.extraCount;
				else
					record.donePages -= record.dailyAmount;
				if (record.donePages < 0)
					record.donePages = 0;
				historySql = (new StringBuilder("DELETE FROM AmelGecmisi WHERE AmelID=")).append(record.amelId).append(" and Tarih=").append(today.getTime()).toString();
				// SonSoru=0 clears the last-answer stamp set when the record was marked.
				builder = (new StringBuilder("UPDATE AmelListesi SET GerceklesenAdet=")).append(record.donePages).append(",SonSoru=0");
				updateSql = builder.append(" WHERE ID=").append(record.amelId).toString();
			} else if (record.type == 0) {
				StringBuilder builder;
				// Type 0 also tracks a page count, which goes down by one and never below zero.
				record.pages--;
				if (record.pages < 0)
					record.pages = 0;
				record.donePages = record.donePages - record.dailyAmount;
				historySql = (new StringBuilder("DELETE FROM AmelGecmisi WHERE AmelID=")).append(record.amelId).append(" and Tarih=").append(today.getTime()).toString();
				// Last answer moves back to the day before today
				builder = (new StringBuilder("UPDATE AmelListesi SET GerceklesenAdet=")).append(record.donePages).append(",SonSoru=").append(today.getTime() - 86400000L);
				updateSql = builder.append(",SayfaSayisi=").append(record.pages).append(" WHERE ID=").append(record.amelId).toString();
			} else if (record.type == 1) {
				StringBuilder builder;
				// A todayDone of 0 stands for the full target and -1 for none, as
				// SunnahClickListener keeps it.
				record.donePages = record.donePages - (record.todayDone != 0 ? Math.max(record.todayDone, 0) : record.sunnetCount);
				if (record.donePages < 0)
					record.donePages = 0;
				historySql = (new StringBuilder("DELETE FROM AmelGecmisi WHERE AmelID=")).append(record.amelId).append(" and Tarih=").append(today.getTime()).toString();
				builder = (new StringBuilder("UPDATE AmelListesi SET GerceklesenAdet=")).append(record.donePages).append(",SonSoru=0");
				updateSql = builder.append(" WHERE ID=").append(record.amelId).toString();
			} else {
				StringBuilder builder;
				record.donePages = record.donePages - record.dailyAmount;
				if (record.donePages < 0)
					record.donePages = 0;
				historySql = (new StringBuilder("DELETE FROM AmelGecmisi WHERE AmelID=")).append(record.amelId).append(" and Tarih=").append(today.getTime()).toString();
				builder = (new StringBuilder("UPDATE AmelListesi SET GerceklesenAdet=")).append(record.donePages).append(",SonSoru=0");
				updateSql = builder.append(" WHERE ID=").append(record.amelId).toString();
			}
			// A new helper and connection are opened per click and closed once the transaction
			// ends.
			SQLiteDatabase database = (new AmelDbHelper(context)).getWritableDatabase();
			database.beginTransaction();
			try {
				database.execSQL(historySql);
				database.execSQL(updateSql);
				if (record.type == 1)
					database.execSQL("UPDATE SunnetListesi SET YapildiMi=1 WHERE 1=1");
				database.setTransactionSuccessful();
				// This is reached only if every statement above succeeded; otherwise the record
				// keeps its earlier totals and today's mark.
				record.todayDone = 0;
				record.updatedToday = false;
			} catch (Exception exception) {
				// Only the totals are restored; todayDone and updatedToday are untouched, so the
				// row still shows as done.
				record.donePages = previousDonePages;
				record.pages = previousPages;
			} finally {
				// endTransaction commits only when setTransactionSuccessful was reached; otherwise
				// both statements are rolled back.
				database.endTransaction();
			}
			database.close();
			// refreshStats runs off the UI thread; the thread is started below, after both
			// branches.
			thread = new Thread(new UpdateRunnable(record));
		} else {
			// Today at midnight
			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
			Date today = calendar.getTime();
			if (record.type == 4 || record.type == 3 || record.type == 2) {
				StringBuilder builder;
				// For example, extraCount 0 and dailyAmount 10 add 10, and the history row gets
				// Gerceklesen 10 and Hedef 10.
				int added = record.extraCount > 0 ? record.extraCount : record.dailyAmount;
				record.donePages += added;
				StringBuilder insertBuilder = new StringBuilder("INSERT INTO AmelGecmisi (AmelID, Gerceklesen, Hedef, Tarih) VALUES (");
				StringHelper.appendValues(insertBuilder, record.amelId, ",", added, ",");
				// Types 2 to 4 store dailyAmount as the Hedef target, while the other branches
				// store sunnetCount.
				historySql = insertBuilder.append(record.dailyAmount).append(", ").append(today.getTime()).append(")").toString();
				builder = (new StringBuilder("UPDATE AmelListesi SET GerceklesenAdet=")).append(record.donePages).append(",SonSoru=").append(today.getTime());
				updateSql = builder.append(" WHERE ID=").append(record.amelId).toString();
			} else if (record.type == 0) {
				StringBuilder builder;
				// Each mark for type 0 counts one more page as well as the daily amount.
				record.pages++;
				record.donePages = record.donePages + record.dailyAmount;
				StringBuilder insertBuilder = new StringBuilder("INSERT INTO AmelGecmisi (AmelID, Gerceklesen, Hedef, Tarih) VALUES (");
				StringHelper.appendValues(insertBuilder, record.amelId, ",", record.dailyAmount, ",");
				historySql = insertBuilder.append(record.sunnetCount).append(", ").append(today.getTime()).append(")").toString();
				builder = (new StringBuilder("UPDATE AmelListesi SET GerceklesenAdet=")).append(record.donePages).append(",SonSoru=").append(today.getTime());
				updateSql = builder.append(", SayfaSayisi=").append(record.pages).append(" WHERE ID=").append(record.amelId).toString();
			} else if (record.type == 1) {
				StringBuilder builder;
				// With a target of 5, todayDone 0 adds 5, todayDone 3 adds 3, and todayDone -1
				// adds 0.
				int added = record.todayDone != 0 ? Math.max(record.todayDone, 0) : record.sunnetCount;
				record.donePages = record.donePages + added;
				StringBuilder insertBuilder = new StringBuilder("INSERT INTO AmelGecmisi (AmelID, Gerceklesen, Hedef, Tarih) VALUES (");
				StringHelper.appendValues(insertBuilder, record.amelId, ",", added, ",");
				historySql = insertBuilder.append(record.sunnetCount).append(", ").append(today.getTime()).append(")").toString();
				builder = (new StringBuilder("UPDATE AmelListesi SET GerceklesenAdet=")).append(record.donePages).append(",SonSoru=").append(today.getTime());
				updateSql = builder.append(" WHERE ID=").append(record.amelId).toString();
			} else {
				record.donePages = record.donePages + record.dailyAmount;
				StringBuilder insertBuilder = new StringBuilder("INSERT INTO AmelGecmisi (AmelID, Gerceklesen, Hedef, Tarih) VALUES (");
				StringHelper.appendValues(insertBuilder, record.amelId, ",", record.dailyAmount, ",");
				historySql = insertBuilder.append(record.sunnetCount).append(", ").append(today.getTime()).append(")").toString();
				StringBuilder builder = (new StringBuilder("UPDATE AmelListesi SET GerceklesenAdet=")).append(record.donePages).append(",SonSoru=").append(today.getTime());
				updateSql = builder.append(" WHERE ID=").append(record.amelId).toString();
			}
			SQLiteDatabase database = (new AmelDbHelper(context)).getWritableDatabase();
			database.beginTransaction();
			try {
				database.execSQL(historySql);
				database.execSQL(updateSql);
				// Every Sunnah row is set done only when the whole target was counted, that is,
				// when todayDone is 0.
				if (record.type == 1 && record.todayDone == 0)
					database.execSQL("UPDATE SunnetListesi SET YapildiMi=1 WHERE 1=1");
				database.setTransactionSuccessful();
				// The record is marked only after a commit, so a failed write leaves it unmarked,
				// letting the next tap try to add again.
				record.updatedToday = true;
			} catch (Exception exception) {
				record.donePages = previousDonePages;
				record.pages = previousPages;
			} finally {
				database.endTransaction();
			}
			database.close();
			thread = new Thread(new SaveRunnable(record));
		}
		thread.start();
		// The adapter is notified right away, without waiting for the started thread to finish.
		fragment.listAdapter.notifyDataSetChanged();
	}
}
