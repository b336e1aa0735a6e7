/*
 * Shows tasbih pages bundled in the app's assets in a WebView, one page per tab of a TabLayout.
 * onActivityCreated registers a tab listener whose positions 0 to 5 each load one asset file,
 * named with a language prefix from getLanguagePrefix, and then configures the WebView. onResume
 * posts a step that runs 100 ms later, asks PrayerTimes for the next prayer index and clicks the
 * matching tab through selectTab, so the page shown depends on the time it is opened.
 */
package com.draverio.ezanvakti;

import app.landebex.PrayerBaseFragment;
import app.landebex.PrayerTimes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.android.material.tabs.TabLayout;

public class TasbihFragment extends PrayerBaseFragment {
	public WebView webView;
	public TabLayout tabLayout;
	public View rootView;
	
	
	// Maps the next prayer's index to the tab position and clicks that tab
	public final void selectTab(int position) {
		// For example, position 1 gives tab 5, positions 2 and 3 both give tab 1, positions 4 to 6
		// give tabs 2 to 4, and any other value, such as 0, gives tab 0.
		int index = position==1 ? 5 : position==2 ? 1 : position ==3 ? 1 : position ==4 ? 2 : position ==5 ? 3 : position ==6 ? 4 : 0;
		
	    // The tab views are read from the layout's first child; clicking a tab that is already
	    // selected only reaches onTabReselected, which is empty, so no page reloads.
	    ViewGroup vg = (ViewGroup)tabLayout.getChildAt(0);
	    View tabLayoutChild = vg.getChildAt(index);
	    
	    tabLayoutChild.performClick();
	    
	}
	
	/**
	 * regionId 1 or 15 uses the unprefixed file names, 8 uses "ar_", 7 uses "fr_" and every other
	 * value uses "en_"; for regionId 7, loadOglePage loads fr_tesbihatogle.html.
	 */
	public final String getLanguagePrefix() {
		if (regionId == 1 || regionId == 15)
			return "";
		if(regionId == 8)
			return "ar_";
		if(regionId == 7)
			return "fr_";
		return "en_";
	}
	
	
	/**
	 * Each load method needs webView, which onActivityCreated assigns after it registers the tab
	 * listener.
	 */
	public final void loadNormalPage()
	{

		webView.loadUrl("file:///android_asset/kitaplar/" + getLanguagePrefix() + "normaltesbihat.html");
	}

	public final void loadSabahPage()
	{
		webView.loadUrl("file:///android_asset/kitaplar/" + getLanguagePrefix() + "tesbihatsabah.html");
	}

	public final void loadOglePage()
	{
		webView.loadUrl("file:///android_asset/kitaplar/" + getLanguagePrefix() + "tesbihatogle.html");
	}

	public final void loadIkindiPage()
	{
		webView.loadUrl("file:///android_asset/kitaplar/" + getLanguagePrefix() + "tesbihatikindi.html");
	}

	public final void loadAksamPage()
	{
		webView.loadUrl("file:///android_asset/kitaplar/" + getLanguagePrefix() + "tesbihataksam.html");
	}

	public final void loadYatsiPage()
	{

		webView.loadUrl("file:///android_asset/kitaplar/" + getLanguagePrefix() + "tesbihatyatsi.html");
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		super.onActivityCreated(savedInstanceState);
		
		tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
		// Tab positions map one to one onto the six load methods; any other position loads
		// nothing.
		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
		
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				switch (tab.getPosition()) {
				case 0:
					loadNormalPage();
					break;
				case 1:
					loadSabahPage();
					break;
				case 2:
					loadOglePage();
					break;
				case 3:
					loadIkindiPage();
					break;
				case 4:
					loadAksamPage();
					break;
				case 5:
					loadYatsiPage();
					break;
				default:
					break;
				}
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {			}
		});
		
			
		
		// Zoom gestures stay enabled without on-screen controls, text is drawn larger, and
		// JavaScript, DOM storage and database storage are turned on for the asset pages.
		webView = (WebView) rootView.findViewById(R.id.webView1);
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);
        
        webSettings.setTextSize(WebSettings.TextSize.LARGER);      
        webSettings.setJavaScriptEnabled(true);
        
        webSettings.setDomStorageEnabled(true);
	
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		
		rootView = inflater.inflate(R.layout.fragment_tasbih, container, false);
		return rootView;
	}

	@Override
	public void onPause() {
		
		super.onPause();
	}

	@Override
	public void onResume() {
		
		super.onResume();
		
		// The 100 ms delay runs the selection on a later pass of the main thread; tabLayout is
		// already set because onActivityCreated runs before onResume.
		tabLayout.postDelayed(() -> selectCurrentTab(), 100);
	}
	
	private void selectCurrentTab() {
		// A new PrayerTimes is built on every resume, so the chosen tab matches the next prayer at
		// that moment.
		int index = new PrayerTimes(getHostActivity()).getNextPrayer().nextPrayerIndex;
		selectTab(index);
	}

	@Override
	public void onStart() {
				
		super.onStart();
	}
}
