package com.draverio.ezanvakti.util.models;

/**
 * One day of the Ramadan recipe book: the Hijri day of the month and its dishes.
 */
public class MenuOfDay {
    public int day;
    public String[] menu;

    public int getDay() {
        return day;
    }

    public String[] getMenu() {
        return menu == null ? new String[0] : menu;
    }
}
