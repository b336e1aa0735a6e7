/*
 * Expands one day's prayer times into a set of named Vakit entries and adds times derived from
 * them. The constructor copies the six base times from a Gun. It computes israk and duha as minute
 * offsets after gunes, and splits the span from aksam to the supplied next-day date into thirds
 * and a half. setNames then labels each entry from string resources, and getAllVakitList returns
 * the entries in display order.
 */
package com.draverio.ezanvakti.util;

import android.content.Context;

import com.draverio.ezanvakti.R;

import java.util.ArrayList;
import java.util.Date;

public class DetayliGun {
	
	private Vakit tarih=new Vakit();
	private Vakit imsak=new Vakit();
	private Vakit gunes=new Vakit();
	private Vakit duha=new Vakit();
	private Vakit ogle=new Vakit();
	private Vakit ikindi=new Vakit();
	private Vakit aksam=new Vakit();
	private Vakit yatsi=new Vakit();
	/**
	 * kible is never given a time or name in this class; it stays a fresh Vakit unless setKible
	 * replaces it.
	 */
	private Vakit kible=new Vakit();
	private Vakit israk=new Vakit();
	private Vakit evvabin=new Vakit();
	private Vakit ucbir=new Vakit();
	private Vakit uciki=new Vakit();
	private Vakit ikibir=new Vakit();

	
	public DetayliGun(Gun bugun,Date yarin,VakitHelper vh,Context c) {
		tarih.setVakitSaati(bugun.getTarih());
		imsak.setVakitSaati(bugun.getImsak());
		gunes.setVakitSaati(bugun.getGunes());	
		ogle.setVakitSaati(bugun.getOgle());
		ikindi.setVakitSaati(bugun.getIkindi());	
		aksam.setVakitSaati(bugun.getAksam());
		yatsi.setVakitSaati(bugun.getYatsi());
		// israk falls kerahatTime minutes after gunes, and duha 20 minutes after that; with a
		// kerahat time of 45, gunes at 06:00 gives israk 06:45 and duha 07:05.
		israk.setVakitSaati(new Date(bugun.getGunes().getTime()+(vh.getKerahatTime()*60000)));
		duha.setVakitSaati(new Date(bugun.getGunes().getTime()+((vh.getKerahatTime()+20)*60000)));
		evvabin.setVakitSaati(bugun.getAksam());
		// gecedk is the night length in whole minutes from aksam to yarin, so yarin must be later
		// than aksam or the night points land before aksam. The integer division by 3 and 2
		// happens before scaling: 601 minutes gives ucbir at aksam+200, uciki at aksam+400 and
		// ikibir at aksam+300 minutes.
		int gecedk=minDiffWidth(bugun.getAksam(),yarin);
		ucbir.setVakitSaati(new Date(bugun.getAksam().getTime()+(gecedk/3*60000)));
		uciki.setVakitSaati(new Date(bugun.getAksam().getTime()+(gecedk/3*60000*2)));
		ikibir.setVakitSaati(new Date(bugun.getAksam().getTime()+(gecedk/2*60000)));
		setNames(c);
	}
	private void setNames(Context c) {
		imsak.setVakitAdi(c.getString(R.string.lblimsak));
		gunes.setVakitAdi(c.getString(R.string.lblgunes));
		ogle.setVakitAdi(c.getString(R.string.lblogle));
		ikindi.setVakitAdi(c.getString(R.string.lblikindi));
		// The aksam label carries the evvabin label on a second line, since evvabin shares aksam's
		// time and is left out of getAllVakitList.
		aksam.setVakitAdi(c.getString(R.string.lblaksam)+"\n"+c.getString(R.string.evvabin));
		aksam.setVakitSirasi(5);
		yatsi.setVakitAdi(c.getString(R.string.lblyatsi));
		duha.setVakitAdi(c.getString(R.string.duha));
		evvabin.setVakitAdi(c.getString(R.string.evvabin));
		israk.setVakitAdi(c.getString(R.string.israk));
		ucbir.setVakitAdi(c.getString(R.string.gece) + " 1/3");
		uciki.setVakitAdi(c.getString(R.string.gece) + " 2/3");
		ikibir.setVakitAdi(c.getString(R.string.geceyarisi));
	}
	private int minDiffWidth(Date vktBas,Date vktSon) {
		// Truncates toward zero to whole minutes; a negative span yields a negative count.
		return (int)((vktSon.getTime()-vktBas.getTime())/60000);
	}

	public Vakit getTarih() {
		return tarih;
	}
	public void setTarih(Vakit tarih) {
		this.tarih = tarih;
	}
	public Vakit getImsak() {
		return imsak;
	}
	public void setImsak(Vakit imsak) {
		this.imsak = imsak;
	}
	public Vakit getGunes() {
		return gunes;
	}
	public void setGunes(Vakit gunes) {
		this.gunes = gunes;
	}
	public Vakit getOgle() {
		return ogle;
	}
	public void setOgle(Vakit ogle) {
		this.ogle = ogle;
	}
	public Vakit getIkindi() {
		return ikindi;
	}
	public void setIkindi(Vakit ikindi) {
		this.ikindi = ikindi;
	}
	public Vakit getAksam() {
		return aksam;
	}
	public void setAksam(Vakit aksam) {
		this.aksam = aksam;
	}
	public Vakit getYatsi() {
		return yatsi;
	}
	public void setYatsi(Vakit yatsi) {
		this.yatsi = yatsi;
	}
	public Vakit getKible() {
		return kible;
	}
	public void setKible(Vakit kible) {
		this.kible = kible;
	}
	public Vakit getIsrak() {
		return israk;
	}
	public void setIsrak(Vakit israk) {
		this.israk = israk;
	}
	public Vakit getEvvabin() {
		return evvabin;
	}
	public void setEvvabin(Vakit evvabin) {
		this.evvabin = evvabin;
	}
	public Vakit getUcbir() {
		return ucbir;
	}
	public void setUcbir(Vakit ucbir) {
		this.ucbir = ucbir;
	}
	public Vakit getUciki() {
		return uciki;
	}
	public void setUciki(Vakit uciki) {
		this.uciki = uciki;
	}
	public Vakit getIkibir() {
		return ikibir;
	}
	public void setIkibir(Vakit ikibir) {
		this.ikibir = ikibir;
	}
	
	/**
	 * Builds a new list on each call in time order, so ikibir (half the night) comes before uciki
	 * (two thirds); tarih, kible and evvabin are not included.
	 */
	public ArrayList<Vakit> getAllVakitList() {
		ArrayList<Vakit> mList=new ArrayList<>();
		mList.add(imsak);
		mList.add(gunes);
		mList.add(israk);
		mList.add(duha);
		mList.add(ogle);
		mList.add(ikindi);
		mList.add(aksam);
		mList.add(yatsi);
		mList.add(ucbir);
		mList.add(ikibir);
		mList.add(uciki);
		return mList;
	}
}
