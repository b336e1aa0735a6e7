package com.draverio.ezanvakti.util.models;

/**
 * The Ramadan recipe book, read with Gson from files/recipesYYYY.json: the card's image, title,
 * subtitle and link, and one menu a day (gunler).
 */
public class RamazanTarifi {
    public String title;
    public String subTitle;
    public String smallImagePath;
    public String appURL_Android;
    public MenuOfDay[] gunler;

    public MenuOfDay[] getGunler() {
        return gunler == null ? new MenuOfDay[0] : gunler;
    }
}
