/*
 * Shares a title and text by a mail intent, a tweet web intent, or a post to the user's Facebook
 * feed through the Facebook Android SDK. Facebook sharing keeps its token in private
 * SharedPreferences. With a valid session it posts on a background thread; otherwise the handler,
 * on message 2, clears the stored token, builds a new Facebook object and opens the login dialog.
 * The login listener saves the new token and retries with the stashed title and text, and
 * postToFBWall reports each outcome back through the handler.
 */
package com.draverio.ezanvakti.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.List;

public class ShareClass {
	
	/**
	 * Requested from the user when the login dialog opens.
	 */
	private static final String[] PERMISSIONS = new String[] { "publish_stream" };
	private static final String TOKEN = "access_token";
	private static final String EXPIRES = "expires_in";
	private static final String KEY = "facebook-credentials";
	private Facebook facebook;
	private String messageToPost, titleToPost;
	private static final String APP_ID = "YOUR_FACEBOOK_APP_ID";
	Activity mContext;
	public final int SHARE_ON_FACEBOOK=0;
	public final int SHARE_ON_MAIL=1;
	public final int SHARE_ON_TWITTER=2;
	
	public ShareClass(Activity c) {
		mContext=c;
		facebook = new Facebook(APP_ID);
		restoreCredentials(facebook);
	}

	/**
	 * type must be one of the SHARE_ON_ constants; any other value does nothing.
	 */
	public void shareText(String title, String text, int type){
		switch(type){
		case SHARE_ON_FACEBOOK:
			if (!facebook.isSessionValid()) {
				messageToPost=text;
				titleToPost=title;
				// The text is stashed first, so the handler's login path can post it once
				// authorization completes.
				handler.sendEmptyMessage(2);
			}else{
				final String fbTitle = title, fbText = text;
				// The network request runs off the calling thread; its result comes back as a
				// handler message.
				new Thread(new Runnable() {
					public void run() {
						postToFBWall(fbTitle, fbText);
					}
				}).start();
			}
			break;
		case SHARE_ON_MAIL:
			postToMail(title,text);
			break;
		case SHARE_ON_TWITTER:
			postToTwitter(text);
			break;
		}
	}
	
	private void postToTwitter(String text) {
		// Uri.encode percent-encodes the text so spaces, ampersands and similar characters cannot
		// break the query string.
		final String twitter = "https://twitter.com/intent/tweet?source=webclient&text="+Uri.encode(text);
		Intent i=new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(twitter));
		mContext.startActivity(i );
	}

	private void postToMail(String title, String text) {
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

		String[] recipients = { "" };

		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, recipients);

		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, title);

		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);

		emailIntent.setType("plain/text");

		// prefer the Gmail app when it is installed
		PackageManager pm = mContext.getPackageManager();
		// The last matching activity wins; if none match, the intent is started without a fixed
		// class.
		List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, 0);
		ResolveInfo best = null;
		for (final ResolveInfo info : matches) {
			if (info.activityInfo.packageName.endsWith(".gm")
					|| info.activityInfo.name.toLowerCase().contains("gmail"))
				best = info;
		}
		try {
			if (best != null)
				emailIntent.setClassName(best.activityInfo.packageName,
						best.activityInfo.name);
			mContext.startActivity(emailIntent);
		} catch (Exception ex) {
			Toast.makeText(mContext, "Application not found",
					Toast.LENGTH_SHORT).show();
		}
	}

	private void loginAndPostToWall(String title, String text) {
		messageToPost = text;
		titleToPost = title;
		facebook.authorize(mContext, PERMISSIONS, Facebook.FORCE_DIALOG_AUTH,
				new LoginDialogListener());
	}

	private void postToFBWall(String title, String text) {
		Bundle parameters = new Bundle();
		messageToPost = text;
		titleToPost = title;
		// Text "Hi" and title "T" give "Hi-T --Ezan Vakti Android Uygulaması".
		parameters.putString("message", text+"-"+title +" --Ezan Vakti Android Uygulaması");
		parameters.putString("description", title);
		try {
			String response = facebook.request("me/feed", parameters, "POST");
			// An empty, null or "false" response maps to code 3 and one containing "error" to 2,
			// which triggers a fresh login; anything else counts as success.
			if (response == null || response.equals("")
					|| response.equals("false")) {
				handler.sendEmptyMessage(3);
			} else if (response.contains("error")) {
				handler.sendEmptyMessage(2);
			} else {
				handler.sendEmptyMessage(0);
			}
		} catch (Exception e) {
			handler.sendEmptyMessage(1);
			e.printStackTrace();
		}
	}

	// 0: success, 1: failure, 2: clear credentials and log in again, other: blank response
	Handler handler = new Handler() {
		// Runs on the thread whose Looper was current when ShareClass was built, so toasts and the
		// login dialog start there even when the message comes from a posting thread.
		@Override
		public void handleMessage(Message message) {
			if (message.what == 0) {
				showToast("Paylaşım başarılı");
			} else if (message.what == 1) {
				showToast("Paylaşım başarısız oldu!");
			} else if (message.what == 2) {
				SharedPreferences sharedPreferences = mContext
						.getSharedPreferences(KEY, Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.remove(TOKEN);
				editor.remove(EXPIRES);
				// commit writes synchronously, so the restoreCredentials call below reads the
				// cleared values and the new Facebook object starts with no token and expiry 0.
				editor.commit();
				facebook = new Facebook(APP_ID);
				restoreCredentials(facebook);
				loginAndPostToWall(titleToPost, messageToPost);
			} else
				showToast("Blank response.");
		}
	};

	private void showToast(String text) {
		Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
	}

	private boolean saveCredentials(Facebook facebook) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(KEY,
				Context.MODE_PRIVATE).edit();
		editor.putString(TOKEN, facebook.getAccessToken());
		editor.putLong(EXPIRES, facebook.getAccessExpires());
		return editor.commit();
	}

	/**
	 * Missing keys yield a null token and expiry 0; the return value reports whether the restored
	 * session counts as valid.
	 */
	private boolean restoreCredentials(Facebook facebook) {
		SharedPreferences sharedPreferences = mContext
				.getSharedPreferences(KEY, Context.MODE_PRIVATE);
		facebook.setAccessToken(sharedPreferences.getString(TOKEN, null));
		facebook.setAccessExpires(sharedPreferences.getLong(EXPIRES, 0));
		return facebook.isSessionValid();
	}

	class LoginDialogListener implements Facebook.DialogListener {
		/**
		 * saveCredentials stores the token the SDK has just set on facebook; the post is retried
		 * only if a message was stashed.
		 */
		public void onComplete(Bundle values) {
			saveCredentials(facebook);
			if (messageToPost != null) {
				new Thread(new Runnable() {
					public void run() {
						postToFBWall(titleToPost,messageToPost);
					}
				}).start();
			}
		}

		public void onFacebookError(FacebookError error) {
			showToast("Kimlik doğruması başarısız oldu!");
			// logout runs only for a still-valid session; its network exceptions are printed and
			// otherwise ignored.
			if (facebook.isSessionValid()) {
				try {
					facebook.logout(mContext);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		public void onError(DialogError error) {
			showToast("Kimlik  doğruması başarısız oldu!");
		}

		public void onCancel() {
			showToast("Kimlik doğruması iptal edildi!");
		}
	}

}
