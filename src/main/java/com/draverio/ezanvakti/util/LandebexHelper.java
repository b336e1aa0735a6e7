/*
 * Stores Landebex records in the landebex SQLite table opened through LandebexVT and reads them
 * back by id or by vakit and haftaGun. sunucudanGetir fetches a JSON array for a language and a
 * date string, maps it to records with tur 1 and hands them to Kaydet. Kaydet replaces the whole
 * table and stamps the date row that getTarih reads. VakitGetir returns the least-shown matching
 * record and increments its gosterim count, so repeated calls rotate through the matching records.
 */
package com.draverio.ezanvakti.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.draverio.ezanvakti.multimedia.EzanSessionV2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class LandebexHelper {
	private Context ctx;
	public LandebexHelper (Context c){
		ctx=c;
	}
	
	
	/**
	 * Null or empty input returns false before the database is opened, so the existing rows and
	 * date are kept. Otherwise the table is emptied before the inserts, and each new row starts
	 * with gosterim 0.
	 */
	public boolean Kaydet(ArrayList<Landebex> hazineler){
		if (hazineler==null || hazineler.size()<1) return false;
		
		SQLiteDatabase db;
		try {
			LandebexVT vt=new LandebexVT(ctx);
			db=vt.getWritableDatabase();
			db.delete("landebex", "1=1", null);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		try {
			for (int i=0;i<hazineler.size();i++){
				Landebex h=hazineler.get(i);
				ContentValues insertValues=new ContentValues();
				insertValues.put("tur", h.getTur());
				insertValues.put("vakit", h.getVakit());
				insertValues.put("gosterim", 0);
				insertValues.put("haftaGun", h.getHaftaGun());
				insertValues.put("mesaj", h.getMessage());
				insertValues.put("kaynak", h.getKaynak());
				insertValues.put("kaynak2", h.getKaynak2());
				
				db.insert("landebex", null, insertValues);
			}
		} catch (Exception e) {
			return false;
		}
		try {//tarih ekleme yap
			
			ContentValues v=new ContentValues();
			ParseUtil p=new ParseUtil();
			Date d= new Date();
			v.put("tarih", p.parseHatimDateToString(d));
			// Updates the existing row with id 1 rather than inserting one, so the date is stored
			// only if that row already exists.
			db.update("tarih", v , "id=1",  null);
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		
		return true;
	}

	public Landebex landebexGetir(int hazineid){
		LandebexVT vt=new LandebexVT(ctx);
		Landebex h=new Landebex();
		
		SQLiteDatabase db=vt.getWritableDatabase();
		// Reads columns by position: 0 id, 1 tur, 2 vakit, 3 gosterim, 4 haftaGun, 5 message, 6
		// kaynak, 7 kaynak2. Returns null when no row matches or a read fails.
		Cursor c=db.rawQuery("SELECT * FROM landebex WHERE id = "+hazineid+" order by gosterim asc limit 1", null);
		if (c.getCount()<1){
			c.close();
			db.close();
			h=null;
		}
		else if(c.getCount()>0){
			c.moveToFirst();
			try {
				h.setId(c.getInt(0));
				h.setTur(c.getInt(1));
				h.setVakit(c.getInt(2));
				h.setGosterim(c.getInt(3));
				h.setHaftaGun(c.getInt(4));
				h.setMessage(c.getString(5));
				h.setKaynak(c.getString(6));
				h.setKaynak2(c.getString(7));
			} catch (Exception e) {
				c.close();
				db.close();
				return null;
			}
			
			c.close();
			db.close();
		
			
		}else{
			db.close();
			h=null;
		}
		
		return h;
	}
	
	public Landebex VakitGetir(int vakit, int haftaGun){
		// Values above 1 are lowered by one before matching, so 3 queries vakit 2, while 1 and 0
		// stay as they are.
		if (vakit>1 )vakit--;
		LandebexVT vt=new LandebexVT(ctx);
		Landebex h=new Landebex();
		
		SQLiteDatabase db=vt.getWritableDatabase();
		// The least-shown match comes first; when no row exists for this haftaGun, rows stored
		// with haftaGun 0 are used instead.
		Cursor c=db.rawQuery("SELECT * FROM landebex WHERE tur = 1 and vakit = "+vakit+" and haftaGun="+haftaGun+" order by gosterim asc limit 1", null);
		if (c.getCount()<1){
			//veritabaninda ihtiyaci duyulan sayfa olmadigi icin bos buluyoryoruz
			c.close();
			c=db.rawQuery("SELECT * FROM landebex WHERE tur = 1 and vakit = "+vakit+" and haftaGun= 0 order by gosterim asc limit 1", null);
			
		}
		if(c.getCount()>0){
			c.moveToFirst();
			try {
				h.setId(c.getInt(0));
				h.setTur(c.getInt(1));
				h.setVakit(c.getInt(2));
				h.setGosterim(c.getInt(3));
				h.setHaftaGun(c.getInt(4));
				h.setMessage(c.getString(5));
				h.setKaynak(c.getString(6));
				h.setKaynak2(c.getString(7));
			} catch (Exception e) {
				c.close();
				return null;
			}
			c.close();
			//gosterim sayisini artir.
			try {
				ContentValues args = new ContentValues();
				
				// Raising gosterim moves this row behind the others in the next ascending query:
				// with two matching rows at 0, this call sets one of them to 1 and the next call
				// returns the other. An update failure is ignored and the record is still
				// returned.
				args.put("gosterim", h.getGosterim()+1);
			
				db.update("landebex", args, "id="+h.getId(), null);
				db.close();  
			} catch (Exception e) {
				db.close();
			}
						
		}else{
			c.close();
			db.close();
			h=null;
		}
		
		return h;
	}
	
	
	/**
	 * Returns false and leaves the table unchanged when the request fails, since "0" is not a JSON
	 * array, or when any element lacks a field. An empty array also leaves the table as it is,
	 * because Kaydet rejects empty lists.
	 */
	public boolean sunucudanGetir(String tarih, String lng){
		int sessionId=EzanSessionV2.getSessionKey();
		String url="http://svc.example/prayer.svc/hadisler/"+lng+"/"+tarih+"/"+sessionId+"/json";
		String key=submitToServer(url);
		
		ArrayList<Landebex> liste=new ArrayList<Landebex>();
		
		try {
			JSONArray jsonArray = new JSONArray(key);	
			   for(int i=0; i < jsonArray.length(); i++){
			    JSONObject jsonObject = jsonArray.getJSONObject(i);
			    Landebex item=new Landebex();
			    item.setMessage(jsonObject.getString("Aciklama"));
			    item.setHaftaGun(jsonObject.getInt("Gun"));
			    // tur is fixed at 1, the value that VakitGetir filters on.
			    item.setTur(1);
			    item.setVakit(jsonObject.getInt("Vakit"));
			    item.setKaynak(jsonObject.getString("Kaynak"));
			    item.setKaynak2(jsonObject.getString("Ravi"));
			    liste.add(item);
			   }
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		
		return Kaydet(liste);
		
	}
	
	/**
	 * Returns column 1 of the tarih row with id 1, or the hard-coded default when that row is
	 * missing or any read fails.
	 */
	public String getTarih(){
		LandebexVT vt=new LandebexVT(ctx);
		
		SQLiteDatabase db=vt.getReadableDatabase();
		String s="01.01.2012";
		try {
			Cursor c=db.rawQuery("SELECT * FROM tarih WHERE id=1", null);
			c.moveToFirst();
			s=c.getString(1);
			c.close();
			db.close();
			
		} catch (Exception e) {
		}
		
		return s;
		
	}
	
	
	/**
	 * Returns the trimmed body with lines joined by "\n", or "0" when the URL or the connection
	 * fails; an error partway through reading returns the partial body.
	 */
	private String submitToServer(String url)
	{
	    String toReturn = "0";
	    try {

	        String URL1 = url.replace(" ", "%20");

	        URL u = new URL(URL1);

	         BufferedReader in = new BufferedReader(new InputStreamReader(u.openStream()));

	            StringBuilder sb = new StringBuilder();

	              try {
	                String line;
	                while((line = in.readLine()) !=null){
	                    sb.append(line + "\n");
	                } 
	              }
	             catch (IOException e) {
	                e.printStackTrace();
	              } finally {
	             try {
	                in.close();
	              } catch (IOException e) {
	                 e.printStackTrace();
	            }
	          }

	                    toReturn =sb.toString().trim();

	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	        return toReturn;
	}

}
