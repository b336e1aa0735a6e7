/*
 * Supplies list cells for a list of Kitap items, inflating kitap_cell and filling in the title,
 * the tag and a cover image. Remote items use a cover file named after the item id in the app
 * cache directory. When that file is missing, a worker thread downloads it, and a Handler created
 * in getView passes the drawable back so the spinner can be replaced by the image. Other items
 * take their cover from the embedded book image through the ZL image manager or from a drawable
 * resource, with getKapak as the fallback.
 */
package com.draverio.ezanvakti.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.draverio.ezanvakti.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.apache.http.util.ByteArrayBuffer;
import org.geometerplus.zlibrary.core.image.ZLImage;
import org.geometerplus.zlibrary.core.image.ZLLoadableImage;
import org.geometerplus.zlibrary.ui.android.image.ZLAndroidImageData;
import org.geometerplus.zlibrary.ui.android.image.ZLAndroidImageManager;

public class KitapAdapter extends BaseAdapter {

	  Context c;
	  /**
	   * Held by reference, so getCount and getItem follow later changes to the caller's list.
	   */
	  ArrayList<Kitap> kitaps;

	  public KitapAdapter(Context context, ArrayList<Kitap> items) {
	    c = context;
	    kitaps = items;
	  }

	  public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new cell is inflated on every call; convertView is not reused.
		View v= inflater.inflate(R.layout.kitap_cell, null);
		
		TextView tv;

		final Kitap o=kitaps.get(position); 

	    // A null entry leaves the inflated cell without a title or image.
	    if (o!=null){
	    	final ProgressBar pb=(ProgressBar)v.findViewById(R.id.progressBar1);
	    	final ImageView iv=((ImageView)v.findViewById(R.id.imageView1));
	    	tv = (TextView) v.findViewById(R.id.text1);
	    	
	       	tv.setText(o.getAdi()+"");	
	       	v.setTag(o);
	
	    	if (o.isRemote()){
	    		final Kitap ktp=(Kitap)o;
	    		try {
	    			
	    			
	    			// The <id>.jpg file that downloadImage writes is shown directly, and the
	    			// spinner is hidden.
	    			if (isKapakVar(ktp.getId())){//dosya kayityli ise
	    				pb.setVisibility(View.GONE);
	    				iv.setImageURI(Uri.parse(c.getCacheDir()+"/"+ktp.getId()+".jpg"));
	    				
	    			}
	    			else{//dosya kayit edilmemis ise

	    				iv.setVisibility(View.GONE);
	    		
	    				// Created on the thread running getView, so handleMessage runs there and
	    				// can update the views; a null drawable from a failed download leaves the
	    				// image empty but visible.
	    				final Handler handler= new Handler(){
	    					public void handleMessage(Message msg) {
	    						pb.setVisibility(View.GONE);
	    						iv.setImageDrawable((Drawable) msg.obj);
	    						iv.setVisibility(View.VISIBLE);
	    					}
	    				};  		    			
	    		
	    				// Each getView call for a remote item without a cached cover starts its
	    				// own download thread.
	    				new Thread(){
	    					public void run(){
	    						Drawable dr=downloadImage(o.getImagePath(),ktp.getId());
	    						Message message = handler.obtainMessage(1, dr);
	    						handler.sendMessage(message);	    						
	    					}
	    				}.start();
	    				
	    				
	    			}	    			
	    			
	    		} catch (Exception e) {
	    		}
	    	}
	    	else{
	    		if (o.isInmis() || o.getImgResId()==0) //eger kitaba gomulu bir resim varsa
	    		{
	    			pb.setVisibility(View.GONE);
	    			try {

	    				ZLImage image=((ZLImage)o.getImage());
	    	            if (image instanceof ZLLoadableImage) {
	    	                final ZLLoadableImage loadableImage = (ZLLoadableImage)image;
	    	                if (!loadableImage.isSynchronized()) {
	    	                    loadableImage.synchronize();
	    	                }
	    	            }				
	    				
	    				
	    				final ZLAndroidImageData data =((ZLAndroidImageManager)ZLAndroidImageManager.Instance()).getImageData(image);
	    				// Without image data, the fallback cover is set as the background and the
	    				// cell is returned at once.
	    				if (data==null){iv.setBackgroundDrawable(getKapak(o.getId())); return v;}
		    			
	    				// Density is cast to int before the multiplication, so a density of 2.0
	    				// gives 180 by 240, while 1.5 truncates to 1 and gives 90 by 120.
	    				final Bitmap coverBitmap = data.getBitmap((int) c.getResources().getDisplayMetrics().density * 90, (int) c.getResources().getDisplayMetrics().density * 120);
	    				// The fallback is set as the background, so it stays visible under the
	    				// null bitmap set on the next line.
	    				if (coverBitmap==null){iv.setBackgroundDrawable(getKapak(o.getId()));}
		    			
		    			iv.setImageBitmap(coverBitmap);
	    				
	    				
	    			} catch (Exception e) {
	    			}
	    		}
	    		else{ //resim kitapta gomulu degilse
	    			pb.setVisibility(View.GONE);	    			
	  			
	    			iv.setImageResource(o.getImgResId());
	    					    			
	    		}
	    	}
	   }

	  
	    return v;

	  }

	  public int getCount() {
	    return kitaps.size();
	  }


	  public Object getItem(int position) {
	    return kitaps.get(position);
	  }

	  
	  public long getItemId(int position) {
	    // Returns the item's own id rather than its position.
	    return kitaps.get(position).getId();
	  }
	
	  
		
	  /**
	   * Reads the URL byte by byte into a growing buffer, writes the bytes to <id>.jpg in the
	   * cache directory, then decodes that file. A failed write closes and deletes the partial
	   * file, and any IOException makes the method return null.
	   */
	  private Drawable downloadImage(String u, int id){
		  try {
		      URL url = new URL(u);
		      /* Open a connection to that URL. */
		     File file = new File(c.getCacheDir()+"/"+id+".jpg");
		      URLConnection ucon = url.openConnection();
		      
		      //Define InputStreams to read from the URLConnection.
		      InputStream is = ucon.getInputStream();
		      BufferedInputStream bis = new BufferedInputStream(is);
		      
		      //Read bytes to the Buffer until there is nothing more to read(-1).
		      ByteArrayBuffer baf = new ByteArrayBuffer(50);
		      int current = 0;
		      try {
		      while ((current = bis.read()) != -1) {
		      	baf.append((byte) current);
		      }
		      } finally {
		      	bis.close();
		      }
		       
		      FileOutputStream fos = new FileOutputStream(file);
		      try {
		      fos.write(baf.toByteArray());
		     
		      
		      fos.close();
		      } catch (IOException e) {
		      	try { fos.close(); } catch (IOException e2) { }
		      	file.delete();
		      	throw e;
		      }
		   } catch (IOException e) {
		       Log.d("downloadManager", "Error: "+ e);
		       return null;
		   }
		  Drawable d=Drawable.createFromPath(c.getCacheDir()+"/"+id+".jpg");
		  return d; 	
		  
	  }
	  
	  private Boolean isKapakVar(int id){
		  File file = new File(c.getCacheDir()+"/"+id+".jpg");
		  return file.exists();
		  }
	  
	  /**
	   * Prefers the cached cover file and otherwise decodes the sgelenler drawable resource.
	   */
	  private Drawable getKapak(int id){
		  if (isKapakVar(id)==true) {
			  return Drawable.createFromPath(c.getCacheDir()+"/"+id+".jpg");
		  }
		  else{
			  BitmapDrawable bd= new BitmapDrawable(BitmapFactory.decodeResource(c.getResources(),R.drawable.sgelenler));
			  return (Drawable)bd;}
		  }

}
