/*
 * Holds one AmelListesi row in memory, along with progress figures derived from it, and uses its
 * Context to reach the database through AmelDbHelper. insertRecord writes the row and reads back
 * its ID. refresh decides whether the item is pending today, applies day-rollover resets for some
 * types, then starts RefreshRunnable on a new thread. refreshStats fills the period, week and
 * all-time figures from AmelGecmisi sums. Callers write the public fields directly, so they must
 * be set before insertRecord, and lastDate must be non-null before refresh.
 */
package app.amel;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.fragment.app.FragmentActivity;

import java.util.Calendar;
import java.util.Date;

public final class AmelRecord {
    public final Context context;
    /**
     * Done and target figures written only by refreshStats.
     */
    public int weekDone;
    public int weekTarget;
    public int periodTarget;
    public int periodDone;
    public int allTimeDone;
    /**
     * Stays 0 until insertRecord reads back the row ID, and insertRecord counts any value above 0
     * as success.
     */
    public int amelId;
    /**
     * In this class, type 1 uses the sunnet list, type 0 has its pages reset after a day, and
     * types 2, 3 and 4 restart once donePages reaches pages.
     */
    public int type;
    /**
     * Has no default, and refresh dereferences it, so callers must set it first.
     */
    public java.util.Date lastDate;
    public int pages = 100;
    public int startPage = 0;
    public int donePages = 0;
    public int dailyAmount = 1;
    /**
     * 0 follows the weekDays schedule, while 1, 2 and 3 pick the week, month and year windows in
     * refresh.
     */
    public int period = 0;
    public int reserved = 0;
    public int extraCount = 0;
    public int todayDone = 0;
    public int sunnetCount = 0;
    public String name = "";
    public String note = "";
    /**
     * Weekday digits from 0 to 6, separated by commas and matched by substring. For example,
     * ",1,3,5" means Monday, Wednesday and Friday under Date.getDay numbering.
     */
    public String weekDays = ",";
    public Date startDate = new Date();
    public boolean pending = false;
    public boolean updatedToday = false;

    public AmelRecord(FragmentActivity activity) {
        this.context = activity;
    }

    /**
     * The numeric fields are concatenated into the SQL text. GerceklesenAdet, System and SonSoru
     * always start at 0, and startDate is stored as epoch milliseconds.
     */
    public final boolean insertRecord() {
        StringBuilder sb = new StringBuilder("INSERT INTO AmelListesi (");
        sb.append("Adi");
        sb.append(", ");
        sb.append("Turu");
        sb.append(", ");
        sb.append("SayfaSayisi");
        sb.append(", ");
        sb.append("BaslangicSayfasi");
        sb.append(",");
        sb.append("BaslangicTarihi");
        sb.append(", ");
        sb.append("GerceklesenAdet");
        sb.append(", ");
        sb.append("Adet");
        sb.append(", ");
        sb.append("Period");
        sb.append(", ");
        sb.append("PeriodValues");
        sb.append(", ");
        sb.append("System");
        sb.append(", ");
        sb.append("SonSoru");
        sb.append(", ");
        sb.append("Aciklama");
        sb.append(") VALUES (");
        sb.append("?");
        sb.append(", ");
        sb.append(this.type);
        sb.append(",");
        sb.append(this.pages);
        sb.append(",");
        sb.append(this.startPage);
        sb.append(", ");
        sb.append(this.startDate.getTime());
        sb.append(", ");
        sb.append(0);
        sb.append(", ");
        sb.append(this.dailyAmount);
        sb.append(", ");
        sb.append(this.period);
        sb.append(",");
        sb.append("?");
        sb.append(", ");
        sb.append(0);
        sb.append(", ");
        sb.append(0);
        sb.append(", ");
        sb.append("?");
        sb.append(")");
        SQLiteDatabase writableDatabase = new AmelDbHelper(this.context).getWritableDatabase();
        try {
            // Text values are bound as arguments so quotes in them cannot break the statement.
            writableDatabase.execSQL(sb.toString(), new Object[]{this.name, this.weekDays, this.note});
            // The highest ID is taken as the new row's ID, so no other insert may run in between.
            Cursor rawQuery = writableDatabase.rawQuery("SELECT ID from AmelListesi order by ID DESC limit 1", null);
            rawQuery.moveToNext();
            this.amelId = rawQuery.getInt(0);
            rawQuery.close();
        } catch (Exception e) {
        }
        // If anything above threw, amelId keeps its earlier value (0 for a new record), so false
        // is returned. The database is closed either way.
        boolean inserted = this.amelId > 0;
        writableDatabase.close();
        return inserted;
    }

    /**
     * Runs every step inside one try block, so an exception skips everything after it, including
     * starting RefreshRunnable.
     */
    public final void refresh() {
        try {
            Calendar instance = Calendar.getInstance();
            // Truncates to local midnight. Every window bound below and the lastDate comparison
            // rely on this exact midnight value.
            instance.set(Calendar.HOUR_OF_DAY, 0);
            instance.set(Calendar.MINUTE, 0);
            instance.set(Calendar.SECOND, 0);
            instance.set(Calendar.MILLISECOND, 0);
            java.util.Date time = instance.getTime();
            int day = time.getDay();
            int dom = instance.get(Calendar.DAY_OF_MONTH);
            int doy = instance.get(Calendar.DAY_OF_YEAR) - 1;
            // day runs from 0 (Sunday) to 6. On a Wednesday (3), weekStart is midnight minus three
            // days, which is Sunday midnight.
            long weekStart = time.getTime() - (86400000L * day);
            long monthStart = time.getTime() - (86400000L * (dom - 1));
            // doy is zero-based, so subtracting it lands on January 1.
            long yearStart = time.getTime() - (86400000L * doy);
            SQLiteOpenHelper helper = new AmelDbHelper(this.context);
            SQLiteDatabase readableDatabase = helper.getReadableDatabase();
            int period = this.period;
            String query = "";
            // For the weekday schedule, the item is pending when today's digit appears in
            // weekDays. For example, ",1,3,5" on a Wednesday (3) is pending.
            if (period == 0) {
                // weekDays holds the scheduled weekday numbers separated by commas
                if (this.weekDays.contains("" + day)) {
                    this.pending = true;
                } else {
                    while (this.weekDays.contains("" + day)) {
                        day++;
                        time.setTime(time.getTime() + 86400000L);
                        if (day == 7) {
                            day = 0;
                        }
                    }
                    this.pending = false;
                }
            } else {
                // Nested ternaries choose the query: period 3 takes the year window, 2 the month
                // window and 1 the week window. Each window runs from its start to one millisecond
                // before today's midnight, so today's history is not counted.
                String weekQuery = period == 1
                        ? "SELECT sum(AmelGecmisi.Gerceklesen) AS ToplamAdet, SUM(AmelGecmisi.Hedef) AS ToplamHedef, count(AmelGecmisi.AmelID) as GunSayisi FROM AmelGecmisi WHERE AmelGecmisi.Tarih BETWEEN "
                        + weekStart + " AND " + (time.getTime() - 1L) + " AND AmelId=" + this.amelId : query;
                String monthQuery = this.period == 2
                        ? "SELECT sum(AmelGecmisi.Gerceklesen) AS ToplamAdet, SUM(AmelGecmisi.Hedef) AS ToplamHedef, count(AmelGecmisi.AmelID) as GunSayisi FROM AmelGecmisi WHERE AmelGecmisi.Tarih BETWEEN "
                        + monthStart + " AND " + (time.getTime() - 1L) + " AND AmelId=" + this.amelId : weekQuery;
                Cursor cursor = readableDatabase.rawQuery(this.period == 3
                        ? "SELECT sum(AmelGecmisi.Gerceklesen) AS ToplamAdet, SUM(AmelGecmisi.Hedef) AS ToplamHedef, count(AmelGecmisi.AmelID) as GunSayisi FROM AmelGecmisi WHERE AmelGecmisi.Tarih BETWEEN "
                        + yearStart + " AND " + (time.getTime() - 1L) + " AND AmelId=" + this.amelId : monthQuery, null);
                cursor.moveToNext();
                int done;
                int target;
                if (cursor.getCount() > 0) {
                    done = cursor.getInt(cursor.getColumnIndex("ToplamAdet"));
                    target = this.dailyAmount;
                } else {
                    target = this.dailyAmount;
                    done = 0;
                }
                // The item stays pending while the sum before today is below dailyAmount. For
                // example, dailyAmount 3 with 2 done is pending, and 3 done is not.
                this.pending = done < target;
                cursor.close();
            }
            // True only when lastDate equals today's midnight exactly, so lastDate must be stored
            // as a midnight value.
            this.updatedToday = this.lastDate.getTime() == time.getTime();
            if (this.type == 1) {
                Cursor cursor = readableDatabase.rawQuery("SELECT COUNT(ID) FROM SunnetListesi", null);
                if (cursor.moveToFirst()) {
                    this.sunnetCount = cursor.getInt(0);
                }
                cursor.close();
            }
            readableDatabase.close();
            this.todayDone = 0;
            // A type 1 item not updated today sets YapildiMi to 1 on every sunnet row.
            if (this.type == 1 && !this.updatedToday) {
                SQLiteDatabase writableDatabase = helper.getWritableDatabase();
                writableDatabase.execSQL("UPDATE SunnetListesi SET YapildiMi=1 WHERE 1=1");
                writableDatabase.close();
            }
            if (this.type == 1 && this.updatedToday) {
                SQLiteDatabase readableDatabase1 = helper.getReadableDatabase();
                // Reads today's history row, stamped at today's midnight, for the sunnet count.
                Cursor cursor = readableDatabase1.rawQuery("SELECT AmelGecmisi.Gerceklesen FROM AmelGecmisi WHERE AmelID="
                        + this.amelId + " and Tarih=" + time.getTime(), null);
                cursor.moveToNext();
                this.todayDone = cursor.getInt(0);
                cursor.close();
                // A count equal to the full sunnet list is shown as 0, and none done as -1.
                if (this.todayDone == this.sunnetCount) {
                    this.todayDone = 0;
                } else if (this.todayDone == 0) {
                    this.todayDone = -1;
                }
                readableDatabase1.close();
            }
            // Resets pages in both the database and the object when lastDate is more than a day
            // before today's midnight. Two days back (172,800,000 ms) resets, while yesterday's
            // midnight (exactly 86,400,000 ms) does not.
            if (this.type == 0 && time.getTime() - this.lastDate.getTime() > 86400000L) {
                SQLiteDatabase writableDatabase = helper.getWritableDatabase();
                writableDatabase.execSQL("UPDATE AmelListesi SET SayfaSayisi=0 WHERE ID=" + this.amelId);
                this.pages = 0;
                writableDatabase.close();
            }
            int type = this.type;
            // A completed type 2, 3 or 4 item restarts from today's midnight with a done count of
            // 0.
            if ((type == 2 || type == 4 || type == 3) && this.donePages >= this.pages) {
                SQLiteDatabase writableDatabase = helper.getWritableDatabase();
                writableDatabase.execSQL("UPDATE AmelListesi SET BaslangicTarihi=" + time.getTime()
                        + ", GerceklesenAdet=0 WHERE ID=" + this.amelId);
                this.donePages = 0;
                this.startDate = new Date(time.getTime());
                writableDatabase.close();
            }
            // Starts only after all the database writes above have finished.
            new Thread(new RefreshRunnable(this)).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Sums done counts since the week start, the month start and overall, with the matching targets.
    public static void refreshStats(AmelRecord AmelDeftGuncelle) {
        long timeInMillis;
        int i = 0;
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        java.util.Date time = instance.getTime();
        int day = time.getDay();
        int dom = instance.get(Calendar.DAY_OF_MONTH);
        instance.get(Calendar.DAY_OF_YEAR);
        // day is at most 6, so 86,400,000 × 6 fits in int arithmetic.
        long timeInMillis2 = time.getTime() - (86400000 * day);
        long timeInMillis3 = time.getTime() - (86400000L * (dom - 1));
        // An item that started after this week's Sunday starts its window at midnight of its start
        // day. Weekday counting then begins from that day's weekday, stored in i.
        if (AmelDeftGuncelle.startDate.getTime() > timeInMillis2) {
            Calendar instance2 = Calendar.getInstance();
            instance2.setTimeInMillis(AmelDeftGuncelle.startDate.getTime());
            instance2.set(Calendar.HOUR_OF_DAY, 0);
            instance2.set(Calendar.MINUTE, 0);
            instance2.set(Calendar.SECOND, 0);
            instance2.set(Calendar.MILLISECOND, 0);
            timeInMillis = instance2.getTimeInMillis();
            i = instance2.getTime().getDay();
        } else {
            timeInMillis = timeInMillis2;
        }
        // The month window is clipped to the start day in the same way.
        if (AmelDeftGuncelle.startDate.getTime() > timeInMillis3) {
            Calendar instance3 = Calendar.getInstance();
            instance3.setTimeInMillis(AmelDeftGuncelle.startDate.getTime());
            instance3.set(Calendar.HOUR_OF_DAY, 0);
            instance3.set(Calendar.MINUTE, 0);
            instance3.set(Calendar.SECOND, 0);
            instance3.set(Calendar.MILLISECOND, 0);
            timeInMillis3 = instance3.getTimeInMillis();
        }
        SQLiteDatabase readableDatabase = new AmelDbHelper(AmelDeftGuncelle.context).getReadableDatabase();
        Cursor rawQuery;
        int i2;
        // Counts the scheduled weekdays from i up to today, inclusive. For example, ",1,3,5" on a
        // Friday with i = 0 counts 1, 3 and 5, giving 3, which is multiplied by sunnetCount for
        // type 1 and by dailyAmount otherwise.
        if (AmelDeftGuncelle.period == 0) {
            int days = 0;
            int weekday = i;
            while (weekday <= time.getDay()) {
                int counted = AmelDeftGuncelle.weekDays.contains(new StringBuilder().append(weekday).toString()) ? days + 1 : days;
                weekday++;
                days = counted;
            }
            AmelDeftGuncelle.periodTarget = days * (AmelDeftGuncelle.type == 1 ? AmelDeftGuncelle.sunnetCount : AmelDeftGuncelle.dailyAmount);
            // The BETWEEN bounds are inclusive and end at midnight plus 1 ms, so today's row,
            // stamped at midnight, is included.
            rawQuery = readableDatabase.rawQuery(new StringBuilder().append("SELECT sum(AmelGecmisi.Gerceklesen) AS ToplamAdet FROM AmelGecmisi WHERE AmelGecmisi.Tarih BETWEEN ").append(timeInMillis).append(" AND ").append(time.getTime() + 1).append(" AND AmelId=").append(AmelDeftGuncelle.amelId).toString(), null);
            if (rawQuery.moveToNext()) {
                AmelDeftGuncelle.periodDone = rawQuery.getInt(0);
            }
        } else {
            // Any period other than 0 uses dailyAmount as the target, summed over the same
            // week-start window.
            AmelDeftGuncelle.periodTarget = AmelDeftGuncelle.dailyAmount;
            rawQuery = readableDatabase.rawQuery(new StringBuilder().append("SELECT sum(AmelGecmisi.Gerceklesen) AS ToplamAdet FROM AmelGecmisi WHERE AmelGecmisi.Tarih BETWEEN ").append(timeInMillis).append(" AND ").append(time.getTime() + 1).append(" AND AmelId=").append(AmelDeftGuncelle.amelId).toString(), null);
            if (rawQuery.moveToNext()) {
                AmelDeftGuncelle.periodDone = rawQuery.getInt(0);
            }
        }
        rawQuery.close();
        // i2 counts the days from the month window start to today, inclusive. On the 10th, with
        // the window starting on the 1st, that is 9 + 1 = 10.
        i2 = Integer.parseInt(String.valueOf((time.getTime() - timeInMillis3) / 86400000)) + 1;
        int i6;
        if (AmelDeftGuncelle.period == 0) {
            i6 = 0;
            int offset = 0;
            // Checks each date in that span, and counts the date when its weekday digit appears in
            // weekDays.
            while (offset < i2) {
                if (AmelDeftGuncelle.weekDays.contains(new StringBuilder().append(new Date(timeInMillis3 + (((long) offset) * 86400000)).getDay()).toString())) {
                    i6++;
                }
                offset++;
            }
            if (AmelDeftGuncelle.type == 1) {
                AmelDeftGuncelle.weekTarget = AmelDeftGuncelle.sunnetCount * i6;
            } else {
                AmelDeftGuncelle.weekTarget = AmelDeftGuncelle.dailyAmount * i6;
            }
            rawQuery = readableDatabase.rawQuery(new StringBuilder().append("SELECT sum(AmelGecmisi.Gerceklesen) AS ToplamAdet FROM AmelGecmisi WHERE AmelGecmisi.Tarih BETWEEN ").append(timeInMillis3).append(" AND ").append(time.getTime() + 1).append(" AND AmelId=").append(AmelDeftGuncelle.amelId).toString(), null);
            if (rawQuery.moveToNext()) {
                AmelDeftGuncelle.weekDone = rawQuery.getInt(0);
            }
        } else if (AmelDeftGuncelle.period == 1) {
            // Weeks 18 to 20 give a target of 3 × dailyAmount.
            instance.setTimeInMillis(timeInMillis3);
            // i6 and i2 are reused here to hold the week numbers of the month window start and of
            // today.
            i6 = instance.get(Calendar.WEEK_OF_YEAR);
            instance.setTimeInMillis(time.getTime());
            i2 = instance.get(Calendar.WEEK_OF_YEAR);
            AmelDeftGuncelle.weekTarget = ((i2 - i6) + 1) * AmelDeftGuncelle.dailyAmount;
            rawQuery = readableDatabase.rawQuery(new StringBuilder().append("SELECT sum(AmelGecmisi.Gerceklesen) AS ToplamAdet FROM AmelGecmisi WHERE AmelGecmisi.Tarih BETWEEN ").append(timeInMillis3).append(" AND ").append(time.getTime() + 1).append(" AND AmelId=").append(AmelDeftGuncelle.amelId).toString(), null);
            if (rawQuery.moveToNext()) {
                AmelDeftGuncelle.weekDone = rawQuery.getInt(0);
            }
        } else {
            // Periods 2 and 3 sum the week window against a target of dailyAmount.
            AmelDeftGuncelle.weekTarget = AmelDeftGuncelle.dailyAmount;
            rawQuery = readableDatabase.rawQuery(new StringBuilder().append("SELECT sum(AmelGecmisi.Gerceklesen) AS ToplamAdet FROM AmelGecmisi WHERE AmelGecmisi.Tarih BETWEEN ").append(timeInMillis).append(" AND ").append(time.getTime() + 1).append(" AND AmelId=").append(AmelDeftGuncelle.amelId).toString(), null);
            if (rawQuery.moveToNext()) {
                AmelDeftGuncelle.weekDone = rawQuery.getInt(0);
            }
        }
        rawQuery.close();
        // Sums every history row for this item, with no date bound.
        rawQuery = readableDatabase.rawQuery(new StringBuilder().append("SELECT sum(AmelGecmisi.Gerceklesen) AS ToplamAdet FROM AmelGecmisi WHERE AmelId=").append(AmelDeftGuncelle.amelId).toString(), null);
        if (rawQuery.moveToNext()) {
            AmelDeftGuncelle.allTimeDone = rawQuery.getInt(0);
        }
        rawQuery.close();
        readableDatabase.close();
        // A negative target becomes 0. For example, week numbers that wrap at year end, such as
        // week 48 followed by week 1, make the period 1 difference negative.
        if (AmelDeftGuncelle.weekTarget < 0) {
            AmelDeftGuncelle.weekTarget = 0;
        }
        if (AmelDeftGuncelle.periodTarget < 0) {
            AmelDeftGuncelle.periodTarget = 0;
        }
    }
}
