/*
 * Shows a help screen that swaps between two images every 1.4 seconds until it is closed with its
 * button.
 */
package com.draverio.ezanvakti;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

public class HelpV2Activity extends Activity {
	ImageView iv;
	BitmapFactory.Options opts;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.v2learn);
		
		iv = (ImageView) findViewById(R.id.imageView1);
		opts = new BitmapFactory.Options();
		opts.inSampleSize = 1;
		opts.inScaled = false;
		opts.inPurgeable = true;
		
		Button b=(Button)findViewById(R.id.button1);
		b.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			  finish();
			}
		});
		
		// The first swap comes after 1400 ms, not at once; each handled message then posts the
		// next one.
		handler.sendEmptyMessageDelayed(0, 1400);
	}

	private Handler handler = new Handler() {
		
		// Image index that cycles 1, 2, 1, ... and is kept across messages.
		int s=1;
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				// alternate between the two help images
				{
					if (s==1) {
						iv.setImageResource(R.drawable.w1);
					}
					if (s==2) {
						iv.setImageResource(R.drawable.w3);
					}

					s++;
					if (s>2) {
						s=1;
					}
				}

				handler.sendEmptyMessageDelayed(0, 1400); // (refresh Time)

			}
		}
	};
	
	@Override
	protected void onDestroy() {
		// Removing pending messages ends the self-repeating loop, so it no longer touches the
		// image view once the activity is gone.
		handler.removeMessages(0);
		super.onDestroy();
	}

	public void ayarKapat(View v){finish();}
}
