package com.draverio.ezanvakti.util.models;

/**
 * A mosque (or halal place) near the user, as PrayerService.parseMosques reads it from the
 * content service and the map and geofence screens keep it (also cached as JSON by Gson).
 */
public class Cami {
    public String fsid;
    public String isim;
    public String adres;
    public double lat;
    public double lon;
    /** Distance from the user, in the unit the list was sorted in. */
    public double mesafe;

    public String getFsid() { return fsid; }
    public String getIsim() { return isim; }
    public void setIsim(String isim) { this.isim = isim; }
    public String getAdres() { return adres; }
    public void setAdres(String adres) { this.adres = adres; }
    public double getLat() { return lat; }
    public void setLat(double lat) { this.lat = lat; }
    public double getLon() { return lon; }
    public void setLon(double lon) { this.lon = lon; }
    public double getMesafe() { return mesafe; }
    public void setMesafe(double mesafe) { this.mesafe = mesafe; }
}
