package com.draverio.ezanvakti;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.draverio.ezanvakti.kuran.ui.AutoResizeTextView;
import com.draverio.ezanvakti.util.Gun;
import com.draverio.ezanvakti.util.HavaDurumu;
import com.draverio.ezanvakti.util.Vakit;
import com.draverio.ezanvakti.util.VakitHelper;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AnaSayfaActivity2 extends Fragment{
	public int dpi;
	private LinearLayout havaContainer;
	public int simdikiVakit;
	private HavaDurumu hdurumu;
	private Gun bugun;
	private VakitHelper vh;
	private Vakit sonrakiVakit;
	private int aktifSehir=1;
	private boolean isUpdating=false;
	private boolean isIftarSayaciOn=false;
	private boolean isKerahatStarted=false;
	private boolean isGrayTheme=false; 
	ViewPager ortaPager;
	ViewPager sehirPager;
	private static int[] SABITLER = {0,1,2,3};
	boolean isFirstShoot=true;
	int okunanSonVakit=0;
	boolean isPaused=false;
	TextView iftarSaatTvR;
	TextView kerahatSayaci;
	// Refreshes the prayer countdown, the kerahat counter, the weather panel and the city label
	private Handler handler=new Handler(){
			@Override
	        public void handleMessage(Message msg) {
				// When paused, no message is handled and nothing re-posts message 0, so the
				// one-second loop ends until message 0 is sent again.
				if(!isPaused)
					switch (msg.what) {
					case 0:
						try{
							// While the helper is updating or its data is out of date, nothing is
							// drawn and the tick is simply retried one second later, so the loop
							// never stops here.
							if(isUpdating||vh.isOutOfDate()){
								handler.sendEmptyMessageDelayed(0, 1000);
								return;
							}
							if(isIftarSayaciOn||iftarSaatTvR!=null){
								// The iftar handler runs at the start of each minute, and once on
								// the first tick so the screen is filled right away.
								if(new Date().getSeconds()==0||isFirstShoot){
									iftarHandler.sendEmptyMessageDelayed(0, 10);
									isFirstShoot=false;
								}
							}
								
							Date d=new Date();
							 long fark=sonrakiVakit.vakitSaati.getTime()-d.getTime();
							 // Once the next time has passed, kerahat is cleared and the next time
							 // is fetched. isUpdating blocks ticks in between, and okunanSonVakit
							 // records the time just reached, with 2 stored as 1.
							 if(fark<0){
								 isKerahatStarted=false;
								 unSetKerahat();
								 isUpdating=true;
								 if(simdikiVakit==2)okunanSonVakit=1;
								 else
								 okunanSonVakit=simdikiVakit;
								 sonrakiVakit=vh.getSonrakiVakit();
								 isUpdating=false;
								 aktifVaktiAyarla();
								 handler.sendEmptyMessageDelayed(0, 1000);
							 }
							 else{
								 // Splits the remaining milliseconds into hours, minutes and
								 // seconds. For example, 3,725,000 ms gives 3725 s, which is 1 h,
								 // 2 min and 5 s.
								 int saniye=(int)(fark/1000);
								 int dk=(saniye / 60) % 60;
								 int saat=saniye / 3600;
								 int sn=saniye % 60;
								 if(fark>=-5000){
									 // The minute shown in the countdown is never 59.
									 if(dk==59)dk=58;
									 if(ortaPager.getCurrentItem()==2)
										 radioTick(sn);
									 if(ortaPager.getCurrentItem()==1){
										
										normalTick(saat, dk, sn);
										
										 
										if(kerahatSayaci!=null){
											 // After sunrise, while the next time is order 3, this
											 // counts down to sunrise plus the kerahat minutes.
											 // With 45 minutes set and 10 minutes past sunrise,
											 // kfark is 35 min, shown as "35:00".
											 if(sonrakiVakit.getVakitSirasi()==3 && d.getTime()-bugun.getGunes().getTime()<vh.getKerahatTime()*60000){
												 long kfark=bugun.getGunes().getTime()+(vh.getKerahatTime()*60000)-d.getTime();
												 int ksaniye=(int)(kfark/1000);
												 int kdk=(ksaniye / 60) % 60;
												 int ksaat=ksaniye / 3600;
												 int ksn=ksaniye % 60;
												 if(kdk==59)kdk=58;
												if(kfark>0){
													kerahatSayaci.setVisibility(View.VISIBLE);
													kerahatSayaci.setAlpha(0.3f);
												if(ksaat>0)
													kerahatSayaci.setText(getString(R.string.kerahatcikmasina)+String.format(" %02d:", ksaat)+String.format("%02d", kdk));
												else
													kerahatSayaci.setText(getString(R.string.kerahatcikmasina)+String.format(" %02d:", kdk)+String.format("%02d", ksn));
												}
											 }else if(sonrakiVakit.getVakitSirasi()==5 && d.getTime()<bugun.getAksam().getTime()-(vh.getKerahatTime()*60000)){
												 // Before the evening time, while the next time is
												 // order 5, this counts down to the start of kerahat,
												 // which is the evening time minus the kerahat
												 // minutes.
												 long kfark=bugun.getAksam().getTime()-(vh.getKerahatTime()*60000)-d.getTime();
												 int ksaniye=(int)(kfark/1000);
												 int kdk=(ksaniye / 60) % 60;
												 int ksaat=ksaniye / 3600;
												 int ksn=ksaniye % 60;
												 if(kdk==59)kdk=58;
												if(kfark>0){
													kerahatSayaci.setVisibility(View.VISIBLE);
												if(ksaat>0)
													kerahatSayaci.setText(getString(R.string.kerahatekalan)+String.format(" %02d:", ksaat)+String.format("%02d", kdk));
												else
													kerahatSayaci.setText(getString(R.string.kerahatekalan)+String.format(" %02d:", kdk)+String.format("%02d", ksn));
												}
											 }
											 else {kerahatSayaci.setVisibility(View.GONE);}
										 }
									 }
									 if(ortaPager.getCurrentItem()==0)pieTick(saat, dk, sn);
						        	
						        	int iSonrakiVakit=sonrakiVakit.getVakitSirasi();
						        	if(iSonrakiVakit==3 || iSonrakiVakit==5){
						        		// The kerahat length is read from the helper, so 45
						        		// minutes becomes 2,700,000 ms.
						        		long kirkbesdk = vh.getKerahatTime() * 60 * 1000;
						        		long simdikiVakitMs =  vh.getSonrakiVakit().getVakitSaati().getTime() - d.getTime();
									   	// isKerahatStarted makes setKerahat run once per window.
									   	// It is reset when the next time passes.
									   	if(simdikiVakitMs<kirkbesdk && !isKerahatStarted){
									   			isKerahatStarted=true;
									   			setKerahat();
									   		}
									   	
									   	// The same variable now holds the end of the post-sunrise
									   	// kerahat window.
									   	simdikiVakitMs =  bugun.getGunes().getTime()+kirkbesdk;
									   	if(iSonrakiVakit==3){					   			 
									   	if((simdikiVakitMs - d.getTime())>0 && !isKerahatStarted){ // kerahat yeniden
									   			isKerahatStarted=true;
									   			setKerahat();
								        	
								        }else{
								        	isKerahatStarted=false;
								        	}
									   	}
						        	}
						        	// The current time is the next one minus 1, with 2 treated as
						        	// 3 so the current time stays 2. Anything below 1 wraps to 6,
						        	// so a next time of 1 gives a current time of 6.
						        	if(iSonrakiVakit==2)iSonrakiVakit=3;
						        	simdikiVakit=iSonrakiVakit-1;
								if(simdikiVakit<1){
									simdikiVakit=6;
								}
								handler.sendEmptyMessageDelayed(0, 1000);
								 }
							 }

						}catch(Exception e){
							handler.sendEmptyMessageDelayed(0, 1000);
						}
						break;
					case 1:
						try{
							// The container is cleared first so repeated weather messages do not
							// stack panels. With no weather data, it stays empty.
							havaContainer.removeAllViews();
						if(hdurumu!=null){				
						    
							String hprefix=isGrayTheme?"havav2gray":"havav2beyaz";
							   
							View havaView=new View(getActivity());
							LayoutInflater li = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE); 
							View v= li.inflate(R.layout.havadurumu2, null);								        
					        // Starts at today. The date moves forward one day only for each later
					        // day that is shown.
					        Calendar c = Calendar.getInstance();
					        
					        	LinearLayout birinciGun=(LinearLayout)v.findViewById(R.id.birinciGun);
					        	ImageView birGunResim=(ImageView)birinciGun.getChildAt(0);
					        	TextView birGunTvR=(TextView)birinciGun.getChildAt(1);
					        	if(isGrayTheme)
					        		birGunTvR.setTextColor(Color.BLACK);
					      	try{
					        	birGunTvR.setText(new SimpleDateFormat("EEE").format(c.getTime())+" "+String.format("%d",hdurumu.getBirinciH())+"/"+String.format("%d",hdurumu.getBirinciL()));
					            // The drawable name is the theme prefix plus the weather code.
					            // When no such drawable exists, resID is 0 and the image is left
					            // unchanged.
					            int resID = getResources().getIdentifier(hprefix + hdurumu.returnCode(hdurumu.getBirv()), "drawable" , getActivity().getPackageName());
					            if(resID!=0)
					            	birGunResim.setImageResource(resID);
					      	}
					      	catch(Exception e){}
					            // A high and low of both 0 counts as no data, and that day is
					            // hidden.
					            if(hdurumu.getIkinciH()==0 && hdurumu.getIkinciL()==0){
					            	v.findViewById(R.id.ikinciGun).setVisibility(View.GONE);
					            }
					            else{
					            	c.add(Calendar.DAY_OF_YEAR, 1); 
					            	LinearLayout ikinciGun=(LinearLayout)v.findViewById(R.id.ikinciGun);
						        	ImageView ikiGunResim=(ImageView)ikinciGun.getChildAt(0);
						        	TextView ikiGunTvR=(TextView)ikinciGun.getChildAt(1);
						        	if(isGrayTheme)
						        		ikiGunTvR.setTextColor(Color.BLACK);
						        	try{
						        	ikiGunTvR.setText(new SimpleDateFormat("EEE").format(c.getTime())+" "+String.format("%d",hdurumu.getIkinciH())+"/"+String.format("%d",hdurumu.getIkinciL()));
								        int resID = getResources().getIdentifier(hprefix + hdurumu.returnCode(hdurumu.getIkiv()), "drawable" , getActivity().getPackageName());
								            if(resID!=0)
								            	ikiGunResim.setImageResource(resID);
						        	}
						        	catch(Exception e){}
					            }
					            if(hdurumu.getUcuncuH()==0 && hdurumu.getUcuncuL()==0)
					            	v.findViewById(R.id.ucuncuGun).setVisibility(View.GONE);
					            else{
					            	c.add(Calendar.DAY_OF_YEAR, 1); 
					            	LinearLayout ucuncuGun=(LinearLayout)v.findViewById(R.id.ucuncuGun);
						        	ImageView ucGunResim=(ImageView)ucuncuGun.getChildAt(0);
						        	TextView ucGunTvR=(TextView)ucuncuGun.getChildAt(1);
						        	if(isGrayTheme)
						        		ucGunTvR.setTextColor(Color.BLACK);
						        	try{
						        	ucGunTvR.setText(new SimpleDateFormat("EEE").format(c.getTime())+" "+String.format("%d",hdurumu.getUcuncuH())+"/"+String.format("%d",hdurumu.getUcuncuL()));
								        int resID = getResources().getIdentifier(hprefix + hdurumu.returnCode(hdurumu.getUcv()), "drawable" , getActivity().getPackageName());
								            if(resID!=0)
								            	ucGunResim.setImageResource(resID);
						        	}
						        	catch(Exception e){}
					            }
					            // Days four and five are filled or hidden only when dpi is above
					            // 599.
					            if(dpi>599){
					            	if(hdurumu.getDorduncuL()==0 && hdurumu.getDorduncuH()==0)
						            	v.findViewById(R.id.dorduncuGun).setVisibility(View.GONE);
						            else{
						            	c.add(Calendar.DAY_OF_YEAR, 1); 
						            	LinearLayout dorduncuGun=(LinearLayout)v.findViewById(R.id.dorduncuGun);
							        	ImageView drGunResim=(ImageView)dorduncuGun.getChildAt(0);
							        	TextView drGunTvR=(TextView)dorduncuGun.getChildAt(1);
							        	if(isGrayTheme)
							        		drGunTvR.setTextColor(Color.BLACK);
							        	try{
							        	drGunTvR.setText(new SimpleDateFormat("EEE").format(c.getTime())+" "+String.format("%d",hdurumu.getDorduncuH())+"/"+String.format("%d",hdurumu.getDorduncuL()));
							            int resID = getResources().getIdentifier(hprefix + hdurumu.returnCode(hdurumu.getDortv()), "drawable" , getActivity().getPackageName());
							            if(resID!=0)
							            	drGunResim.setImageResource(resID);
							        	}catch(Exception e){}
						            }
					            	
					            	 if(hdurumu.getBesinciL()==0 && hdurumu.getBesinciH()==0)
								            v.findViewById(R.id.besinciGun).setVisibility(View.GONE);
								     else{
								         c.add(Calendar.DAY_OF_YEAR, 1); 
								         LinearLayout besinciGun=(LinearLayout)v.findViewById(R.id.besinciGun);
									        ImageView bsGunResim=(ImageView)besinciGun.getChildAt(0);
									        TextView bsGunTvR=(TextView)besinciGun.getChildAt(1);
									        if(isGrayTheme)
									        	bsGunTvR.setTextColor(Color.BLACK);
									        try{
									        bsGunTvR.setText(new SimpleDateFormat("EEE").format(c.getTime())+" "+String.format("%d",hdurumu.getBesinciH())+"/"+String.format("%d",hdurumu.getBesinciL()));
									            int resID = getResources().getIdentifier(hprefix + hdurumu.returnCode(hdurumu.getBesv()), "drawable" , getActivity().getPackageName());
									            if(resID!=0)
									            	bsGunResim.setImageResource(resID);
									        }catch(Exception e){}
								        } 
							} 
					            
					    havaContainer.addView(v);
						}
						}catch(Exception e){}
						break;
						
					case 3:
						tamEkranAyarla();
						break;
					
					case 4: 
						Toast.makeText(getActivity(), R.string.webservisihatasi, Toast.LENGTH_LONG).show();
						break;
					case 5:
						// The city label is updated only when aktifSehir is 0 or lower. SABITLER
						// maps that index to the page view id.
						if(aktifSehir>0)break;
						AutoResizeTextView t=((AutoResizeTextView)sehirPager.findViewById(SABITLER[aktifSehir])
								.findViewById(R.id.textView1));
						if(t!=null){
								// The label uses the localized name if there is one. Otherwise it
								// shows the coordinates to two decimals when the name is empty, or
								// the name with "(GPS)".
								if(vh.isLocalizedInit())
								t.setText(vh.getNavSehir());
								else if(vh.getNavSehir().equals(""))
								t.setText("Lat:" +String.format("%.2f",vh.getLat())+" Lon:" +String.format("%.2f", vh.getLon())+"(GPS)");
								else
								t.setText(vh.getNavSehir()+"(GPS)");
						
						TextView tx=(TextView)sehirPager.findViewById(SABITLER[aktifSehir]).findViewById(R.id.aeksi);
						
							tx.setText(getString(R.string.guncelleme)+gecenSure(vh.getNavDate()));
							
						}
						break;
					case 77:
						try{
						TextView tt=((TextView)ortaPager.findViewById(SABITLER[2]).findViewById(R.id.textView24));
						// Selecting the text view lets a marquee scroll start.
						tt.setSelected(true);
						tt.requestFocus();
					}catch(Exception e){}
						break;
					}

	        }
		};

}
