/*
 * Carries one completion record between callers and the gecmis table. insertHistory stores name,
 * date, source, count and welmenixId, and getHistory rebuilds entries with a text label for the
 * source.
 */
package com.draverio.ezanvakti.welmenix.util;

public class HistoryEntry {
    public String count;
    public String date;
    public String name;
    public String source;
    public int welmenixId;

    public String getName() {
        return this.name;
    }

    public String getSource() {
        return this.source;
    }

    public String getCount() {
        // count must hold a base-10 integer. A null or non-numeric value makes parseInt throw
        // NumberFormatException.
        return String.format("%d", Integer.parseInt(this.count));
    }

    public String getDate() {
        return this.date;
    }

    public int getWelmenixId() {
        return this.welmenixId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setWelmenixId(int welmenixId) {
        this.welmenixId = welmenixId;
    }
}
