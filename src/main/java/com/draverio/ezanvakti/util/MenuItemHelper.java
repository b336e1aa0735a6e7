/*
 * Builds the catalog of home-menu entries, each with a numeric id, icon, name and target class,
 * and keeps a comma-separated ordering of those ids in the AYARLAR preferences under v2menulist.
 * The constructor fills mItems first, then loads the saved ordering into list and rewrites it
 * whenever its entry count differs from the catalog size, keeping saved ids in their order and
 * appending new ones. getMenuListesi and getMenuListesiForEdit both walk list and resolve ids
 * through getItem, reading per-item visibility flags from the MENU preferences, so both rely on
 * the constructor having set mItems and list.
 */
package com.draverio.ezanvakti.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.draverio.ezanvakti.AsirActivity;
import com.draverio.ezanvakti.AyarlarYeniActivity;
import com.draverio.ezanvakti.CevsenListActivity;
import com.draverio.ezanvakti.DestekFragment;
import com.draverio.ezanvakti.DiniGunlerActivity;
import com.draverio.ezanvakti.DuaKardesligiActivity;
import com.draverio.ezanvakti.EsmaTamActivity;
import com.draverio.ezanvakti.HaritaActivity;
import com.draverio.ezanvakti.HatimActivity;
import com.draverio.ezanvakti.HatirlaticilarActivity;
import com.draverio.ezanvakti.LandebexGosterenActivity;
import com.draverio.ezanvakti.HicriTakvimActivity;
import com.draverio.ezanvakti.KazalarFragment;
import com.draverio.ezanvakti.KutuphaneActivity;
import com.draverio.ezanvakti.MekkeActivity;
import com.draverio.ezanvakti.OnlineZikirlerActivity;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.SanalHalakaActivity;
import com.draverio.ezanvakti.TesbihatActivity;
import com.draverio.ezanvakti.VakitListesiActivity;
import com.draverio.ezanvakti.WelmenixDunyasiActivity;
import com.draverio.ezanvakti.WelmenixGecmisiActivity;
import com.draverio.ezanvakti.ZikirmatikActivity;
import com.draverio.ezanvakti.ameldefteri.AmelDefteriMain;
import com.draverio.ezanvakti.arcompass.PusulaActivity;
import com.draverio.ezanvakti.kuran.CepMainActivity;
import com.draverio.ezanvakti.kuran.radio.RadioFragment;
import com.draverio.ezanvakti.multimedia.GreetingsActivity;
import com.draverio.ezanvakti.multimedia.WallpapperActivity;
import com.draverio.ezanvakti.wizard2.TemaWizardActivity;

import java.util.ArrayList;

public class MenuItemHelper {
	/**
	 * Full catalog in definition order; its size depends on the device locale, so it can differ
	 * between runs.
	 */
	ArrayList<MenuItem> mItems;
    /**
     * Saved ordering as comma-separated ids, e.g. "0,30,45,1"; both list getters walk this string.
     */
    String list;
	Context c;

	public MenuItemHelper(Context ctx, String cc){
		this.c = ctx;
		
    	 // The catalog must exist before the saved ordering is checked, because the check compares
    	 // against mItems.size() and resolves ids through getItem.
    	 listeyiOlustur(ctx,cc);
    	 //liste güncelmi ?
    	 SharedPreferences prefs = ctx.getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
    	 // A missing key counts as version 1, so a first run or a store from before version 2 goes
    	 // through the reset below.
    	 int v2menuversion = prefs.getInt("v2menuversion", 1);
    	 
    	 //yeni liste
    	 if(v2menuversion<2)
    	 {
    		 // Clearing the ordering forces the rebuild below to write every catalog id in
    		 // definition order.
    		 prefs.edit().putString("v2menulist", "").putInt("v2menuversion", 2).apply();
    	 }
    	 
    	 //ozellestirme var mıyız ?
    	 list = prefs.getString("v2menulist", "");
    	 
    	 //eğer varsa uzunluklar aynı olmalı
    	 int sayi = countMatches(list, ",");
    	 // n commas means n+1 ids; an empty string gives 0+1 = 1, which never equals the catalog
    	 // size of 31 or more, so an empty ordering is always rebuilt.
    	 sayi=sayi+1;
    	 // Only the count is compared: a saved ordering with as many entries as the catalog is
    	 // kept as is, even if its ids differ from the catalog's.
    	 if(sayi!=mItems.size()){
    		 //yeni eklenmiş olanlar var, biz bunları kaydetmemişiz
    		 //önce eldekilerden yazıp sonra eklenenleri ekleyelim
    		 int ofset = 0;
			 int idx=0;
    		 String toWrite = "";
    		 ArrayList<MenuItem> writtenList = new ArrayList<MenuItem>();
    		 if(!list.equals(""))
    		 {
    			 // idx becomes -1 once the last id is read, ending the loop; a parse failure or an
    			 // id with no catalog entry (getItem returns null) throws and also ends it, so ids
    			 // after that point are dropped here and reappended below in catalog order.
    			 while(idx>-1)
	    		 {
	    		
	    		 
	    			 try{
	    				 idx = list.indexOf(",",ofset);
	    				 int son = idx;
	    				 if(idx==-1)
	    				 {
	    					 son = list.length();
	        				
	        				 
	    				 }
	        			 else
	        				 idx=idx+1;
	        			
	    				 
	    			
	        		
	        		int id = Integer.parseInt(list.substring(ofset,son));
	        		
	        		// Each kept id is written with a trailing comma, so the first new id appended
	        		// below needs no separator of its own.
	        		toWrite+= getItem(id).id+",";
	        		writtenList.add(getItem(id));
	        		// Moves past the comma; after the last id this leaves ofset beyond the end,
	        		// but idx is already -1 so the loop stops.
	        		ofset=son+1;
	    			 }
	    			 catch(Exception e){
	    				 break;
	    			 }
	        	
	    		 }
    		 }
    		
    		 // mwc counts the ids appended here and a comma goes only between them, since the kept
    		 // part already ends in one. Example: saved "1,0" gives "1,0,30,45,2,3,..." in catalog
    		 // order. If nothing is appended the string ends with a comma, and the getters stop on
    		 // that empty id.
    		 int mwc = 0;
    		 for(int i=0;i<mItems.size();i++)
    		 {
    			 
    			 // writtenList holds the very instances getItem returned from mItems, so catalog
    			 // items already written match here and are skipped.
    			 if(!writtenList.contains(mItems.get(i)))
    			 {
    				 if(mwc>0){
    					 toWrite+=",";
    				 }
    				 toWrite+=mItems.get(i).id;
    				
    				 mwc++;
    				 
    			 }
    		 }
    		 // Persisting the rebuilt ordering lets the next construction find matching counts and
    		 // reuse it.
    		 ctx.getSharedPreferences("AYARLAR", Context.MODE_PRIVATE)
				.edit().putString("v2menulist", toWrite).apply();
    		 // Without this the getters of this instance would still walk the stale ordering.
    		 this.list = toWrite;
    		 
    	 }
    	
    	
	}
	
	/**
	 * Returns the items to show, in saved order: an item is kept when the MENU preferences hold
	 * true under "item"+id, or, if that key is absent, when its catalog isActive is true. Parsing
	 * stops at the first empty, non-numeric or unknown id, e.g. the trailing comma of "3,1," ends
	 * the walk after id 1.
	 */
	public ArrayList<MenuItem> getMenuListesi(Context c)
	{
		
		ArrayList<MenuItem> items = new ArrayList<MenuItem>();
		int ofset = 0;
		int idx=0;
		SharedPreferences set = c.getSharedPreferences("MENU", Context.MODE_PRIVATE);
		
		while(idx>-1)
		{
			
			try{
				int son = 0;
				idx = list.indexOf(",",ofset);
				
				if(idx==-1)
    			 {
    				 son = list.length();
    				
    				 
    			 }
    			 else
    			 {
    				 son= idx;
    				 idx=idx+1;
    			 }
			
    		
    		int id = Integer.parseInt(list.substring(ofset,son));
    		if(set.getBoolean("item"+id, getItem(id).isActive))
    		 {
    			 items.add(getItem(id));
    		 }
			// Skips the comma; on the last id idx is already -1, so the loop ends after this pass.
			ofset=son+1;
			}
			catch(Exception e)
			{
				break;
			}
		}
		return items;
	}
	/**
	 * Counts occurrences of only the first character of chs; an empty str returns 0 without
	 * reading chs.
	 */
	public int countMatches(String str, String chs)
	{
		int count=0;
		if(!str.equals(""))
		{
			char ch = chs.charAt(0);
			
			for(int i=0; i<str.length(); i++)
		        if(ch == str.charAt(i))
		        count++;
			
		}
	    
		return count;
	}
	/**
	 * Like getMenuListesi but returns every item in saved order, with isActive set from the MENU
	 * preferences for editing. The flag is written onto the shared catalog instance, so it stays
	 * in mItems and becomes the fallback that later getMenuListesi calls use.
	 */
	public ArrayList<MenuItem> getMenuListesiForEdit(Context c)
	{
		
		ArrayList<MenuItem> items = new ArrayList<MenuItem>();
		int ofset = 0;
		int idx=0;
		SharedPreferences set = c.getSharedPreferences("MENU", Context.MODE_PRIVATE);
		
		while(idx>-1)
		{
			
			try{
				int son = 0;
				idx = list.indexOf(",",ofset);
				
				if(idx==-1)
    			 {
    				 son = list.length();
    				
    				 
    			 }
    			 else
    			 {
    				 son= idx;
    				 idx=idx+1;
    			 }
			
    		
    		int id = Integer.parseInt(list.substring(ofset,son));
    		
			 MenuItem it = getItem(id);
			 // The default is read from the same instance before it is overwritten, so a missing
			 // key keeps the current flag.
			 it.isActive = set.getBoolean("item"+id, getItem(id).isActive);
			 items.add(it);
    		
			ofset=son+1;
			}
			catch(Exception e)
			{
				// This also fires for the empty id after a trailing comma, which is an ordinary
				// end of the walk.
				e.printStackTrace();
				break;
			}
		}
		return items;
	}
	
	
	
	/**
	 * Linear search by id; returns null for an id not in the catalog, e.g. a locale-only id saved
	 * under another locale, and the callers' loops then throw and stop.
	 */
	private MenuItem getItem(int index){
		   for (int i=0; i<mItems.size();i++){
		       if (mItems.get(i).getId() == index){
		           return mItems.get(i);
		       }
		   }
		   return null;
		}
	
	/**
	 * Fills mItems; definition order is the default menu order used when new ids are appended. Ids
	 * are not positions: id 30 sits second and 25 is always last. cc picks the label of id 2 and
	 * the locale adds ids 26, 27 and 29, giving 31 items when none of the locale tests pass and 34
	 * for a "tr" locale.
	 */
	private void listeyiOlustur(Context c, String cc)
	{
		 mItems = new ArrayList<MenuItem>();
		 MenuItem item = new  MenuItem();
			item.id=0;
			item.menuId = -1;
			item.imgResIdBeyaz= R.drawable.v2iconnamazdayim;
			item.activity = null;
			item.name = c.getString(R.string.namazdayimayari);		
			mItems.add(item);
			
			MenuItem item1 = new  MenuItem();
			item1.id=30;
			item1.menuId = -1;
			item1.imgResIdBeyaz= R.drawable.v2vaktindekil;
			item1.activity = null;
			item1.name = c.getString(R.string.vaktindekil);		
			mItems.add(item1);
			
			
			MenuItem item11 = new  MenuItem();
			item11.id=45;
			item11.menuId = -1;
			item11.imgResIdBeyaz= R.drawable.bayan_ozel_icon;
			item11.activity = null;
			item11.name = c.getString(R.string.bayanozel);		
			mItems.add(item11);
			
			MenuItem item2 = new  MenuItem();
			item2.id=1;
			item2.menuId = 1;
			item2.imgResIdBeyaz= R.drawable.v2iconkible;
			item2.activity = PusulaActivity.class;
			item2.name = c.getString(R.string.lblmenukible);		
			mItems.add(item2);
			
			MenuItem item3 = new  MenuItem();
			item3.id=2;
			item3.menuId = 2;
			item3.imgResIdBeyaz= R.drawable.v2iconyakincamii;
			item3.activity = HaritaActivity.class;
			// A substring test on the listed codes: "tr" or "SA" match, while "DE" does not and
			// gets the other label.
			if("TR,UA,SA,IQ,SY,KW,OM,tr,ua,sa,iq,sy,kw,om".contains(cc))
			{
				item3.name = c.getString(R.string.camilerigoster);	
			}
			else{
				item3.name = c.getString(R.string.camihelal);	
			}
			
			mItems.add(item3);
			 
			MenuItem item4 = new  MenuItem();
			item4.id=3;
			item4.menuId = 20;
			item4.imgResIdBeyaz= R.drawable.v2iconayar;
			item4.activity = AyarlarYeniActivity.class;
			item4.name = c.getString(R.string.ayarlar);		
			mItems.add(item4);
			
			
			MenuItem item5 = new  MenuItem();
			item5.id=4;
			item5.menuId = 3;
			item5.imgResIdBeyaz= R.drawable.v2iconkutuphane;
			item5.activity = KutuphaneActivity.class;
			item5.name = c.getString(R.string.lblmenukutuphane);		
			mItems.add(item5);
			 
			MenuItem item8 = new  MenuItem();
			item8.id=46;
			item8.menuId = 46;
			item8.imgResIdBeyaz= R.drawable.v2icon_radio;
			item8.activity = RadioFragment.class;
			item8.name = "Kuran Radio";		
			mItems.add(item8);
			
			
			
			
			
			MenuItem item6 = new  MenuItem();
			item6.id=5;
			item6.menuId = -1;
			item6.imgResIdBeyaz= R.drawable.v2iconkuranabc;
			item6.activity = CepMainActivity.class;
			item6.name = c.getString(R.string.kuranikerim);		
			mItems.add(item6);
			
			
			
			
			
			MenuItem item77 = new  MenuItem();
			item77.id=28;
			item77.menuId = -1;
			item77.imgResIdBeyaz= R.drawable.v2iconkuranarapca;
			item77.activity = CepMainActivity.class;
			item77.name = c.getString(R.string.kuranikerim);		
			mItems.add(item77);
			
			 
			MenuItem item7 = new  MenuItem();
			item7.id=6;
			item7.menuId = 99;
			item7.imgResIdBeyaz= R.drawable.v2cevsenkitap;
			item7.activity = CevsenListActivity.class;
			// These entries start hidden; getMenuListesi shows them only when the MENU preferences
			// hold true for their id.
			item7.isActive=false;
			item7.name = c.getString(R.string.cevsen);		
			mItems.add(item7);
			
			MenuItem item8777 = new  MenuItem();
			item8777.id=7;
			item8777.menuId = 99;
			item8777.imgResIdBeyaz= R.drawable.v2tesbihat;
			item8777.activity = TesbihatActivity.class;
			item8777.isActive=false;
			item8777.name = c.getString(R.string.tesbihat);		
			mItems.add(item8777);
			
			MenuItem item877 = new  MenuItem();
			item877.id=8;
			item877.menuId = 99;
			item877.imgResIdBeyaz= R.drawable.v2asirler;
			item877.activity = AsirActivity.class;
			item877.name = c.getString(R.string.asriserifler);		
			item877.isActive=false;
			mItems.add(item877);
			
			MenuItem item9 = new  MenuItem();
			item9.id=9;
			item9.menuId = 9;
			
			item9.imgResIdBeyaz= R.drawable.v2icononlinehatim;
			item9.activity = HatimActivity.class;
			item9.name = c.getString(R.string.lblmenuonlineh);		
			mItems.add(item9);
			
			
			MenuItem item16 = new  MenuItem();
			item16.id=10;
			item16.menuId = 46;
			item16.imgResIdBeyaz= R.drawable.v2iconimsakiye;
			item16.activity = VakitListesiActivity.class;
			item16.name = c.getString(R.string.imsakiye);		
			mItems.add(item16);
			
			
			MenuItem item10 = new  MenuItem();
			item10.id=12;
			item10.menuId = 31;
			item10.imgResIdBeyaz= R.drawable.v2iconzikirmatik;
			item10.activity = ZikirmatikActivity.class;
			item10.name = c.getString(R.string.lblmenuzikirmatik);		
			mItems.add(item10);
			 
			
			MenuItem item111 = new  MenuItem();
			item111.id=13;
			item111.menuId = 42;
			item111.imgResIdBeyaz= R.drawable.v2iconkazalar;
			item111.activity = KazalarFragment.class;
			item111.name = c.getString(R.string.lblmenukazalar);		
			mItems.add(item111);
			
			MenuItem item12 = new  MenuItem();
			item12.id=14;
			item12.menuId = -1;
			item12.imgResIdBeyaz= R.drawable.v2iconmultimedia;
			item12.activity = WallpapperActivity.class;
			item12.name = c.getString(R.string.multimedya);		
			mItems.add(item12);

			MenuItem item13 = new  MenuItem();
			item13.id=31;
			item13.menuId = -1;
			item13.imgResIdBeyaz= R.drawable.v2icotebrikkarti;
			item13.activity = GreetingsActivity.class;
			item13.name = c.getString(R.string.tebrikkarti);		
			mItems.add(item13);
			 
			MenuItem item14 = new  MenuItem();
			item14.id=11;
			item14.menuId = -2;
			item14.imgResIdBeyaz= R.drawable.v2temadegisim;
			item14.activity = TemaWizardActivity.class;
			item14.name = c.getString(R.string.temaayarlari);		
			mItems.add(item14);
			 
			MenuItem item15 = new  MenuItem();
			item15.id=15;
			item15.menuId = 60;
			item15.imgResIdBeyaz= R.drawable.v2iconameldefteri;
			item15.activity = AmelDefteriMain.class;
			item15.name = c.getString(R.string.ameldefteri);		
			mItems.add(item15);
			 
			
			
			
			
			
			
			
			MenuItem item17 = new  MenuItem();
			item17.id=16;
			item17.menuId = 47;
			item17.imgResIdBeyaz= R.drawable.v2iconduakardesligi;
			item17.activity = DuaKardesligiActivity.class;
			item17.name = c.getString(R.string.duakardesligi);		
			mItems.add(item17);
			
			
			
			MenuItem item18 = new  MenuItem();
			item18.id=17;
			item18.menuId = -1;
			item18.imgResIdBeyaz= R.drawable.v2iconcanliyayin;
			item18.activity = MekkeActivity.class;
			item18.name = c.getString(R.string.lblmenumekke);		
			mItems.add(item18);
			
			 
			MenuItem item19 = new  MenuItem();
			item19.id=18;
			item19.menuId = 30;
			item19.imgResIdBeyaz= R.drawable.v2iconzikirdunyasi;
			item19.activity = WelmenixDunyasiActivity.class;
			item19.name = c.getString(R.string.zikirdunyasi);		
			item19.isActive=true;
			mItems.add(item19);
			
			 
			MenuItem item20 = new  MenuItem();
			item20.id=19;
			item20.menuId = 34;
			item20.imgResIdBeyaz= R.drawable.v2onlinezikir;
			item20.activity = OnlineZikirlerActivity.class;
			item20.name = c.getString(R.string.onlinezikirler);		
			item20.isActive=false;
			mItems.add(item20);
			
			 
			MenuItem item21 = new  MenuItem();
			item21.id=20;
			item21.menuId = 33;
			item21.imgResIdBeyaz= R.drawable.v2sanalhalaka;
			item21.activity = SanalHalakaActivity.class;
			item21.name = c.getString(R.string.sanalhalaka);		
			item21.isActive=false;
			mItems.add(item21);
			
			 
			MenuItem item22 = new  MenuItem();
			item22.id=21;
			item22.menuId = 32;
			item22.imgResIdBeyaz= R.drawable.v2zikirgecmisi;
			item22.activity = WelmenixGecmisiActivity.class;
			item22.name = c.getString(R.string.zikirgecmisi);		
			item22.isActive=false;
			mItems.add(item22);
			
			 
			MenuItem item23 = new  MenuItem();
			item23.id=22;
			item23.menuId = 44;
			item23.imgResIdBeyaz= R.drawable.v2iconhatirlatici;
			item23.activity = HatirlaticilarActivity.class;
			item23.name = c.getString(R.string.hatirlaticilar);		
			mItems.add(item23);
			
			 
			MenuItem item24 = new  MenuItem();
			item24.id=23;
			item24.menuId = 43;
			item24.imgResIdBeyaz= R.drawable.v2icondinigunler;
			item24.activity = DiniGunlerActivity.class;
			item24.name = c.getString(R.string.lblmenudini);		
			mItems.add(item24);
			
			MenuItem item25 = new  MenuItem();
			item25.id=24;
			item25.menuId = 41;
			item25.imgResIdBeyaz= R.drawable.v2iconmiladihicri;
			item25.activity = HicriTakvimActivity.class;
			item25.name = c.getString(R.string.lblmenuhicri);		
			mItems.add(item25);
			
			// Locale.toString() gives e.g. "tr_TR"; the tests below are substring checks on it, so
			// "tr_TR" passes all three and adds ids 26, 27 and 29.
			String lcl = c.getResources().getConfiguration().locale.toString();
			
			
			if(lcl.contains("tr") || lcl.contains("en") || lcl.contains("de") || lcl.contains("ml") || lcl.contains("az")){
				MenuItem item26 = new  MenuItem();
				item26.id=26;
				item26.menuId = -1;
				item26.imgResIdBeyaz= R.drawable.v2iconesma;
				item26.activity = EsmaTamActivity.class;
				item26.name = c.getString(R.string.esma);		
				mItems.add(item26);
			
			}
			if(lcl.contains("tr") || lcl.contains("az"))
			{
				MenuItem item27 = new  MenuItem();
				item27.id=27;
				item27.menuId = -1;
				item27.imgResIdBeyaz= R.drawable.v2iconuyarimesaj;
				item27.activity = LandebexGosterenActivity.class;
				item27.name = c.getString(R.string.uyari_mesaji);		
				mItems.add(item27);
			}
			if(lcl.contains("tr"))
			{
				MenuItem item29 = new  MenuItem();
				item29.id=29;
				item29.menuId = -1;
				item29.imgResIdBeyaz= R.drawable.v2iconzekatmatik;
				item29.activity = EsmaTamActivity.class;
				item29.name = "Zekatmatik";		
				mItems.add(item29);
			}
			
			
			// The item2 variable is reused for a new object; the id-1 entry added earlier stays in
			// mItems unchanged.
			item2 = new  MenuItem();
			item2.id=25;
			item2.menuId = 11;
			item2.imgResIdBeyaz= R.drawable.v2destekle;
			item2.activity = DestekFragment.class;
			item2.name = c.getString(R.string.destek);		
			mItems.add(item2);	
			

	}
}
