/*
 * Shows a preview of one wallpaper and lets the user apply it. onCreate reads the id and display
 * size, then downloads the image on a worker thread into the cache file wp/temp.tmp and posts the
 * decoded Drawable to the handler, which swaps the progress bar for the image. That cache file is
 * the shared state: the home-screen action decodes it on a background thread, and the lock-screen
 * action either decodes it or copies it for an external app, so both need the download to have
 * finished. Banner and interstitial ads are set up alongside, and ProgressAnimator moves the UI
 * between the progress circle and the toolbar.
 */
package com.draverio.ezanvakti.multimedia;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.github.jorgecastilloprz.FABProgressCircle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.draverio.ezanvakti.R;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.channels.FileChannel;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.ByteArrayBuffer;

import unnamed.ProgressAnimator;
import unnamed.VersionCode;
import unnamed.AdChecker;
import unnamed.NetworkChecker;

public class WallpapperSetActivity extends Activity
{

	/**
	 * Read from the "id" extra in onCreate and placed in the service request path.
	 */
	int wallpaperId;
	/**
	 * Filled in onCreate before the download starts; the doubled width sizes the request and the
	 * width also sets the lock-screen crop.
	 */
	DisplayMetrics metrics;
	ImageView imageView;
	ProgressBar progressBar;
	FloatingActionButton fab;
	Toolbar toolbar;
	FABProgressCircle progressCircle;
	PublisherAdView adView;
	PublisherInterstitialAd interstitialAd;
	float rating;
	
	
	/**
	 * Created during activity construction on the main thread, so handleMessage runs on the UI
	 * thread. msg.obj is null when the download failed, which leaves the image view empty but
	 * still shows it.
	 */
	Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			progressBar.setVisibility(View.GONE);			
			imageView.setImageDrawable((Drawable)msg.obj);
			fab.show();
			imageView.setVisibility(View.VISIBLE);			
			
		}
	};
	

	
	/**
	 * Works in two requests: the service returns an image address, then that address is fetched
	 * into the cache file. For a 1080x1920 screen and id 7, the path is
	 * getWallpaper/7/2160x1920/<versionCode>/json. Any failure in the first request is swallowed
	 * and leaves result empty. new URL("") then throws MalformedURLException, which is an
	 * IOException, so the method returns null.
	 */
	private Drawable downloadWallpaper(int id) throws IOException
	{		
		int versionCode = VersionCode.get();	
									
		HttpClient client = new DefaultHttpClient();
		HttpGet request = new HttpGet("http://service.example/multimedia.svc/getWallpaper/"+id+"/"+(metrics.widthPixels*2)+"x"+metrics.heightPixels+"/"+versionCode+"/json");			
		
		String result = "";
		try
		{
			HttpResponse response = client.execute(request);
			HttpEntity entity = response.getEntity();	
			if (entity != null)
			{
					InputStream inputStream = entity.getContent();
					BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
					StringBuilder stringBuilder = new StringBuilder();
					String line = null;
					try {
						// Lines are joined with "\n" and then trimmed, so a one-line body comes
						// back unchanged.
						while ((line = bufferedReader.readLine()) != null) {
							stringBuilder.append(line + "\n");
						}
					} catch (IOException e) {
						e.printStackTrace();
					} finally {
						try {
							inputStream.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					result = stringBuilder.toString().trim();						
						
			}	
		}
		catch(Exception e){}
		
		try {
			// The service answers with a quoted, partly URL-encoded image address
			result=result.replace("%3a", ":").replace("%2f", "/").replace("\"", "");
			URL url = new URL(result);
			String protocol = url.getProtocol();
			// Any scheme other than http or https ends in the catch below and a null result.
			if (!"http".equalsIgnoreCase(protocol) && !"https".equalsIgnoreCase(protocol)) {
				throw new IOException("Unsupported image address scheme: " + protocol);
			}
			
			File file = new File(getCacheDir()+"/wp/temp.tmp");			
		
			URLConnection ucon = url.openConnection();
			InputStream is = ucon.getInputStream();
			BufferedInputStream bis = new BufferedInputStream(is);
		
			// The whole image is read byte by byte into memory and only then written, so a failed
			// read leaves the previous temp file untouched.
			ByteArrayBuffer baf = new ByteArrayBuffer(1024);
			int current = 0;
			try {
				while ((current = bis.read()) != -1) {
					baf.append((byte) current);
				}
			} finally {
				bis.close();
			}
		
			// The directory is made before the output stream opens because FileOutputStream fails
			// when the parent folder is missing. mkdir creates only this last level under the
			// cache directory.
			File f = new File(getCacheDir()+"/wp/");
		
			if (!f.exists()) {
				f.mkdir();
			}
		
			// Overwrites the previous temp.tmp, so every later action uses the most recent
			// download.
			FileOutputStream fos = new FileOutputStream(file);
			fos.write(baf.toByteArray());
			fos.close();
		
			} catch (IOException e) {
				Log.d("downloadManager", "Error: " + e);
			    return null;
			}			
			// Returns null if the file cannot be decoded as an image.
			return Drawable.createFromPath(getCacheDir()+"/wp/temp.tmp");
	}
	
	/**
	 * Plays the reverse animation back from the toolbar, then decodes the file and sets the
	 * wallpaper on a worker thread so the UI thread is not blocked.
	 */
	private void applyWallpaper()
	{
		
		 ProgressAnimator.with(progressCircle)
         .duration(200)
         .setListener(new ProgressAnimator.AnimationListener()
         {
             @Override
             public void onAnimationStart()
             {
                 
             }

             @Override
             public void onAnimationEnd()
             {
            	
                 progressCircle.a();
                 progressCircle.b();
             }

         }).transformFrom(toolbar);
		
		new Thread()
		{
			@Override
			public void run()
			{
				WallpaperManager myWallpaperManager 
			    = WallpaperManager.getInstance(WallpapperSetActivity.this);
			
				Bitmap bmp = BitmapFactory.decodeFile(getCacheDir()+"/wp/temp.tmp");				
				// bmp is null when the file is missing or undecodable, for example before the
				// download finishes. The Toast is posted through runOnUiThread because this code
				// runs on the worker thread.
				if (bmp == null)
				{
					runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							Toast.makeText(WallpapperSetActivity.this.getApplicationContext(), getString(R.string.hata), Toast.LENGTH_LONG).show();
						}
					});
				}
				else
				{
					try
					{
						// The rect covers the whole bitmap. On N and later, FLAG_SYSTEM changes
						// only the home screen and leaves the lock screen as it was.
						Rect rect=new Rect();
						rect.left=0;
						rect.right=bmp.getWidth();
						rect.top=0;
						rect.bottom=bmp.getHeight();
						if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N)
						{
							myWallpaperManager.setBitmap(bmp,rect,false,WallpaperManager.FLAG_SYSTEM);
						}
						else
						{
							// Before N there is no flag, so this overload sets the whole bitmap.
							myWallpaperManager.setBitmap(bmp);
						}						
					    
					}
					catch(Exception e)
					{
						// Failures are only logged; the user sees no message on this path.
						e.printStackTrace();
					}
				}
				
			}
		}.start();
		
	}
	
	public void copyFile(File src, File dst) throws IOException {
	    // try-with-resources closes both streams even if the transfer throws. dst is truncated and
	    // overwritten from position 0.
	    try (FileInputStream inStream = new FileInputStream(src);
	         FileOutputStream outStream = new FileOutputStream(dst)) {
	        FileChannel inChannel = inStream.getChannel();
	        FileChannel outChannel = outStream.getChannel();
	        inChannel.transferTo(0, inChannel.size(), outChannel);
	    }
	}
	
	/**
	 * On N and later, the lock screen is set through WallpaperManager, so true is returned
	 * directly. Older versions return true only if the exact package and class pair from
	 * createLockScreenIntent resolves on the device.
	 */
	public boolean hasLockScreenGallery() {
		
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N)
		{
			return true;
		}
		else
		{
		    List<ResolveInfo> infos = getPackageManager().queryIntentActivities(createLockScreenIntent(), 0);
		    for (ResolveInfo info : infos) {
		        if ("com.sec.android.gallery3d".equals(info.activityInfo.packageName)
		                && "com.sec.android.gallery3d.app.LockScreen".equals(info.activityInfo.name))
		        {
		            return true;
		        }
		    }
		    return false;
		}
	}
	
	public Intent createLockScreenIntent() {
		    // An explicit ACTION_ATTACH_DATA intent pointing at LockScreenImage.jpg in the
		    // external storage root, the file name that the lock-screen button copies to.
		    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
		    intent.setDataAndType(
		    		Uri.parse("file://" + Environment.getExternalStorageDirectory().getPath() + "/LockScreenImage.jpg"),
		            "image/*");
		    intent.setClassName("com.sec.android.gallery3d", "com.sec.android.gallery3d.app.LockScreen");

		    return intent;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.multimedia_wp_dialog);
		metrics = new DisplayMetrics();
		// getExtras() must not be null, so every caller has to pass extras. A missing "id" reads
		// as 0.
		wallpaperId = getIntent().getExtras().getInt("id");
		rating = getIntent().getExtras().getFloat("rating");
		
		// The metrics must be filled before the thread below reads widthPixels and heightPixels.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		imageView = (ImageView)findViewById(R.id.imageView1);
		progressBar = (ProgressBar)findViewById(R.id.progressBar1);
		progressCircle = (FABProgressCircle)findViewById(R.id.fabProgressCircle);
		fab = (FloatingActionButton)findViewById(R.id.fab);
		toolbar = (Toolbar) findViewById(R.id.toolbar_footer);		
		
		// When NetworkChecker reports no connection, no download runs and the handler is never
		// called, so the progress bar stays visible.
		if(NetworkChecker.isConnected(this))
		{	
			new Thread()
			{
				@Override
				public void run()
				{					
						try
						{
							Drawable wallpaper = downloadWallpaper(wallpaperId);						
							// The what value 1 is not checked by handleMessage.
							Message msg = handler.obtainMessage(1, wallpaper);
						    handler.sendMessage(msg);
						} catch (Exception e){e.printStackTrace();}				
				}
			}.start();			
			
		}	
		
		String key1 = this.getString(R.string.publishermm); 
		if(AdChecker.shouldShowAds(this))
		{
			adView = new PublisherAdView(this);		
			adView.setAdSizes(AdSize.SMART_BANNER);
			adView.setAdUnitId(key1);		
			
			PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();

			PublisherAdRequest adRequest = builder.build();

			// The banner is attached only once it loads. removeAllViews runs first so that a
			// repeat onAdLoaded does not add a view that already has a parent.
			adView.setAdListener(new AdListener()
			{
				@Override
				public void onAdLoaded()
				{				
					LinearLayout ll;
					ll = (LinearLayout)findViewById(R.id.reklamLayout);
					ll.removeAllViews();
					ll.addView(adView);                                            
				}
					                  
			});
			
			adView.loadAd(adRequest);		
		}
		
		SharedPreferences sp=getSharedPreferences("AYARLAR",Context.MODE_PRIVATE);
		// Defaults to 0. The first visit reads 0, which is even, so no interstitial; the second
		// visit reads 1 and loads one.
		int seyit = sp.getInt("seyittekrar", 0);
		// The interstitial is shown on every second visit
		if (seyit%2==1&&!getString(R.string.publishermmi).isEmpty())
		{
			// The interstitial is shown as soon as it finishes loading. Load failures are ignored.
			interstitialAd  = new PublisherInterstitialAd(this);
			interstitialAd.setAdUnitId(getString(R.string.publishermmi));
			
			PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
			
			interstitialAd.setAdListener(new AdListener()
			{
				
				@Override
				public void onAdFailedToLoad(int errorCode)
				{
				}
				
				@Override
				public void onAdLoaded()
				{
					interstitialAd.show();
				}
			});		
			
			interstitialAd.loadAd(adRequest);
			
		}
		
		SharedPreferences.Editor editor = sp.edit();
		// The pre-increment stores the next count, so 0 is saved as 1. The counter advances
		// whether or not an ad was shown.
		editor.putInt("seyittekrar", ++seyit).apply();
		
		fab.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Only moves the circle toward the toolbar. The back key and both set actions play
                // the reverse transformFrom.
                ProgressAnimator.with(progressCircle)
                        .duration(200)                        
                        .transformTo(toolbar);
            }
        });
		
		Button button1 = (Button)findViewById(R.id.button1);
		button1.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// islock is false. finish() removes this preview, so Back from the next screen
				// does not return here.
				Intent i = new Intent(WallpapperSetActivity.this, WallpapperBGSetActivity.class).putExtra("islock", false);
				startActivity(i);
				finish();
			}
		});

		Button button2 = (Button)findViewById(R.id.button2);
		button2.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				
				applyWallpaper();
			}
		});
		
		Button button3 = (Button)findViewById(R.id.button3);		
		
		// Hidden when no lock-screen route exists; the listener is still attached but cannot be
		// reached while the button is gone.
		if(!hasLockScreenGallery())
		{
			button3.setVisibility(View.GONE);
		}
		button3.setOnClickListener(new OnClickListener()		
		{
			@Override
			public void onClick(View v)
			{
				ProgressAnimator.with(progressCircle)
		         .duration(200)
		         .setListener(new ProgressAnimator.AnimationListener()
		         {
		             @Override
		             public void onAnimationStart()
		             {
		                 
		             }

		             @Override
		             public void onAnimationEnd()
		             {
		            	
		                 progressCircle.a();
		                 progressCircle.b();
		             }

		         }).transformFrom(toolbar);
				
				if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N)
				{					
					
					try
					{
					// Decoding and setting the wallpaper here run on the UI thread, unlike in
					// applyWallpaper.
					Bitmap bmp = BitmapFactory.decodeFile(getCacheDir()+"/wp/temp.tmp");
					if (bmp == null)
					{
						Toast.makeText(WallpapperSetActivity.this, getString(R.string.hata), Toast.LENGTH_SHORT).show();
						return;
					}
					WallpaperManager myWallpaperManager 
				    = WallpaperManager.getInstance(WallpapperSetActivity.this);
					// The image is twice the screen width; the lock screen gets its middle part
					Rect rect=new Rect();
					// Example: for a 1080-pixel-wide screen and a 2160-pixel image, left is 540
					// and right is 1620, a 1080-pixel band.
					rect.left=metrics.widthPixels/2;
					rect.right=metrics.widthPixels+metrics.widthPixels/2;
					rect.top=0;
					rect.bottom=bmp.getHeight();
				    // FLAG_LOCK changes only the lock-screen wallpaper.
				    myWallpaperManager.setBitmap(bmp,rect,false,WallpaperManager.FLAG_LOCK);
					}
					catch(IOException e)
					{
						e.printStackTrace();
					}
				}
				else
				{					
					// Falls back to the filesystem root when external storage is not mounted,
					// giving /LockScreenImage.jpg as the target.
					String path="/";
					if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
					{
	                    path=Environment.getExternalStorageDirectory().getPath()+"/";
					}
					File newdir = new File(path);
					if(!newdir.exists())
					{					
						newdir.mkdirs();
					}
					try
					{
						File src=new File(getCacheDir()+"/wp/temp.tmp");
						File dst=new File(path+"LockScreenImage.jpg");
						// The copy must finish before the intent starts, because the target
						// activity reads that file. Any exception, including an activity that
						// cannot be found, shows the Toast.
						copyFile(src, dst);
						startActivity(createLockScreenIntent());
					}
					catch(Exception e)
					{
						e.printStackTrace();
						Toast.makeText(WallpapperSetActivity.this, getString(R.string.hata), Toast.LENGTH_SHORT).show();
					}
				}
			}
		});	

	}
		

	@Override
	protected void onDestroy()
	{		
		super.onDestroy();
		// adView stays null when AdChecker disallowed ads, so this guard is required.
		if(adView!=null)
		{
			adView.destroy();
		}		
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // While the circle is hidden, Back first reverses the animation and consumes the key. A
        // second Back falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && progressCircle.getVisibility() != View.VISIBLE)
        {
            ProgressAnimator.with(progressCircle)
                    .duration(200)                    
                    .transformFrom(toolbar);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
	
	@Override
    public void onPause()
	{
        super.onPause();        
        // Forwarded only when the banner was created.
        if (adView != null)
        {
            adView.pause();
        }
    }
	
	@Override
    public void onResume()
	{
        super.onResume();
        // Resumes the banner paused in onPause; it is null when no ads were set up.
        if (adView != null)
        {
            adView.resume();
        } 
    }

}
