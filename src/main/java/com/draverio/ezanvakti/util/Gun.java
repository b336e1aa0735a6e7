package com.draverio.ezanvakti.util;

import java.util.Date;

/**
 * One day's prayer times: the date (tarih) and imsak, gunes, ogle, ikindi, aksam and yatsi. Each
 * starts at 0 ms and can be set whole or changed in place through its getter.
 */
public class Gun {
    private Date tarih = new Date(0), imsak = new Date(0), gunes = new Date(0), ogle = new Date(0),
            ikindi = new Date(0), aksam = new Date(0), yatsi = new Date(0);

    public Date getTarih() { return tarih; }
    public void setTarih(Date tarih) { this.tarih = tarih; }
    public Date getImsak() { return imsak; }
    public void setImsak(Date imsak) { this.imsak = imsak; }
    public Date getGunes() { return gunes; }
    public void setGunes(Date gunes) { this.gunes = gunes; }
    public Date getOgle() { return ogle; }
    public void setOgle(Date ogle) { this.ogle = ogle; }
    public Date getIkindi() { return ikindi; }
    public void setIkindi(Date ikindi) { this.ikindi = ikindi; }
    public Date getAksam() { return aksam; }
    public void setAksam(Date aksam) { this.aksam = aksam; }
    public Date getYatsi() { return yatsi; }
    public void setYatsi(Date yatsi) { this.yatsi = yatsi; }
}
