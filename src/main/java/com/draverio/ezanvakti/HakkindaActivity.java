/*
 * Shows the about screen as a fragment: the app version plus a set of tappable logos and links.
 * onCreateView only inflates the layout. onActivityCreated then fills in the version and gives
 * every link view the same click handler, webClick. webClick chooses a web or store address from
 * the tapped view's id, or opens a share chooser for the recommend entry.
 */
package com.draverio.ezanvakti;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class HakkindaActivity extends Fragment {

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
      View viewUserDetails = inflater.inflate(R.layout.hakkimizda, container, false);

      return viewUserDetails;
   }
   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
	   super.onActivityCreated(savedInstanceState);
	   
       // Views are looked up through the host activity, which works because the fragment's
       // inflated layout is already attached to it when onActivityCreated runs.
       TextView versiyon=(TextView)getActivity().findViewById(R.id.textView2);
       try {
           // Reads versionName for this app from the package manager. If the package lookup fails,
           // the label shows just " Ver: " with no number.
           PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
           String version = pInfo.versionName;
           versiyon.setText(" Ver: "+version);
      } catch (PackageManager.NameNotFoundException e) {
         versiyon.setText(" Ver: ");
         e.printStackTrace();
      }
   		// Each listener only forwards to webClick, where the address is picked from the view id.
   		// Adding a link therefore needs both a listener here and a branch there.
   		View v=getActivity().findViewById(R.id.logo);
   		v.setOnClickListener(new View.OnClickListener() {
   			
   			@Override
   			public void onClick(View v) {
   				webClick(v);
   				
   			}
   		});
   		
   		v=getActivity().findViewById(R.id.iosezan);
   		v.setOnClickListener(new View.OnClickListener() {
   			
   			@Override
   			public void onClick(View v) {
   				webClick(v);
   				
   			}
   		});

   		v=getActivity().findViewById(R.id.iosbaby);
   		v.setOnClickListener(new View.OnClickListener() {
   			
   			@Override
   			public void onClick(View v) {
   				webClick(v);
   				
   			}
   		});
   		
   		v=getActivity().findViewById(R.id.aezan);
   		v.setOnClickListener(new View.OnClickListener() {
   			
   			@Override
   			public void onClick(View v) {
   				webClick(v);
   				
   			}
   		});
   		
   		v=getActivity().findViewById(R.id.aboyama);
   		v.setOnClickListener(new View.OnClickListener() {
   			
   			@Override
   			public void onClick(View v) {
   				webClick(v);
   				
   			}
   		});
   		
   		v=getActivity().findViewById(R.id.aannem);
   		v.setOnClickListener(new View.OnClickListener() {
   			
   			@Override
   			public void onClick(View v) {
   				webClick(v);
   				
   			}
   		});

   		v=getActivity().findViewById(R.id.ahalemi);
   		v.setOnClickListener(new View.OnClickListener() {
   			
   			@Override
   			public void onClick(View v) {
   				webClick(v);
   				
   			}
   		});
   		
   		v=getActivity().findViewById(R.id.aaskim);
   		v.setOnClickListener(new View.OnClickListener() {
   			
   			@Override
   			public void onClick(View v) {
   				webClick(v);
   				
   			}
   		});
   		
   		v=getActivity().findViewById(R.id.ahafiza);
   		v.setOnClickListener(new View.OnClickListener() {
   			
   			@Override
   			public void onClick(View v) {
   				webClick(v);
   				
   			}
   		});

   		v=getActivity().findViewById(R.id.seyit);
   		v.setOnClickListener(new View.OnClickListener() {
   			
   			@Override
   			public void onClick(View v) {
   				webClick(v);
   			}
   		});
   		
   		v=getActivity().findViewById(R.id.tavsiye);
   		v.setOnClickListener(new View.OnClickListener() {
   			
   			@Override
   			public void onClick(View v) {
   				webClick(v);
   			}
   		});
      
   }

	/**
	 * Starts with the vendor site as the target and overwrites the data URI for each matched view
	 * id, so an id with no branch opens that default address. A null view does nothing.
	 */
	public void webClick(View v) {
		
		if(v!=null)
		{
		final Intent browserac=new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example"));
		
		if (v.getId() == R.id.logo) {
			browserac.setData(Uri.parse("http://www.vendor.example"));
		}else
		if (v.getId() == R.id.iosezan) {
			browserac.setData(Uri.parse("http://itunes.apple.com/tr/app/ezan-vakitleri/id437447439?mt=8"));
		}else
		if (v.getId() == R.id.iosbaby) {
			browserac.setData(Uri.parse("http://itunes.apple.com/tr/app/baby-sitter/id447580337?mt=8"));
		}else
		if (v.getId() == R.id.aezan) {
			browserac.setData(Uri.parse("market://details?id=com.draverio.ezanvakti"));
		}else
		if (v.getId() == R.id.aboyama) {
			browserac.setData(Uri.parse("market://details?id=com.draverio.boyamakitabi"));
		}else
		if (v.getId() == R.id.aannem) {
			browserac.setData(Uri.parse("market://details?id=com.draverio.annem"));
		}else
		if (v.getId() == R.id.ahalemi) {
			browserac.setData(Uri.parse("market://details?id=com.draverio.halemi"));
		}else
		if (v.getId() == R.id.aaskim) {
			browserac.setData(Uri.parse("market://details?id=com.draverio.askim"));
		}else
		if (v.getId() == R.id.ahafiza) {
			browserac.setData(Uri.parse("market://details?id=com.draverio.hafiza"));
		}else
		if (v.getId() == R.id.seyit) {
			browserac.setData(Uri.parse("http://www.designer.example"));
		}else
		if (v.getId() == R.id.tavsiye) {
			// The recommend entry shares plain text through a chooser instead of opening an
			// address. It then returns, so the browser intent below is not started.
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
		    shareIntent.setType("text/plain");
		    shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Ezan Vakti");
		    
		    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Bu uygulamayı beğenerek kullanıyor ve tavsiye etmek istiyorum. https://play.google.com/store/apps/details?id=com.draverio.ezanvakti");
		    startActivity(Intent.createChooser(shareIntent, "Paylaş.."));
		    return;
		}
		
		try {
			startActivity(browserac);
		} catch (ActivityNotFoundException e) {
			// No app on the device handles this address; the tap is ignored.
			e.printStackTrace();
		}
	}
	}
}
