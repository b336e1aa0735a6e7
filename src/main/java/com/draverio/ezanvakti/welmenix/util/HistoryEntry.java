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
        // count must hold a decimal integer, or parseInt throws NumberFormatException. The digits
        // are written in the default locale.
        return String.format("%d", Integer.parseInt(this.count));
    }

    public String getDate() {
        return this.date;
    }

    public int getWelmenixId() {
        return this.welmenixId;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setSource(String str) {
        this.source = str;
    }

    public void setCount(String str) {
        this.count = str;
    }

    public void setDate(String str) {
        this.date = str;
    }

    public void setWelmenixId(int i) {
        this.welmenixId = i;
    }
}
