/*
 * Handles taps on links in text views through one shared instance with static context, GUID and
 * token. getInstance overwrites those and injects the service and serializer again. When a finger
 * lifts over a link with an http or https address, it opens the address in a browser, falling back
 * to any app that can handle it. It then posts a click report to ZennenixService. All other
 * touches go to LinkMovementMethod's own handling.
 */
package com.zennenix.sdk.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.zennenix.sdk.data.Callback;
import com.zennenix.sdk.data.service.ZennenixService;
import com.zennenix.sdk.di.component.ZennenixSdkComponent;
import com.zennenix.sdk.model.response.NotifyClientResponse;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

import unnamed.qx;

public class ZennenixLinkMovementMethod extends LinkMovementMethod {
    /**
     * Created at class load and returned to every caller.
     */
    private static ZennenixLinkMovementMethod linkMovementMethod = new ZennenixLinkMovementMethod();
    /**
     * Storing the application context means this static field never refers to the calling
     * Activity. While it is null, links are never opened or reported.
     */
    private static Context mContext = null;
    private static String imageGuid;
    private static String accessToken;

    @Inject
    ZennenixService mZennenixService;

    @Inject
    qx mGson;

    public static MovementMethod getInstance(Context context, String imgGuid, String accessTokenString) {
        // A null context leaves mContext null and disables opening links.
        mContext = context != null ? context.getApplicationContext() : null;
        // Runs injection again on every call, so mZennenixService and mGson are refreshed each time.
        ZennenixSdkComponent.getBaseComponent().inject(linkMovementMethod);
        setImageGuid(imgGuid);
        setAccessToken(accessTokenString);
        return linkMovementMethod;
    }

    private static String getImageGuid() {
        return imageGuid;
    }

    private static void setImageGuid(String imageGuid) {
        ZennenixLinkMovementMethod.imageGuid = imageGuid;
    }

    private static String getAccessToken() {
        return accessToken;
    }

    private static void setAccessToken(String accessToken) {
        ZennenixLinkMovementMethod.accessToken = accessToken;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP) {
            // Converts the touch point into layout coordinates by subtracting padding and adding
            // scroll. For example, a touch at x=50 with 16 px left padding and no scroll gives 34.
            int x = (int) event.getX();
            int y = (int) event.getY();
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();
            x += widget.getScrollX();
            y += widget.getScrollY();
            Layout layout = widget.getLayout();
            // The line is found first, then the character offset nearest x on that line.
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            // An empty range at the offset returns the spans covering that character. Only the
            // first one is used.
            URLSpan[] link = buffer.getSpans(off, off, URLSpan.class);

            if (link.length != 0) {
                String urlString = link[0].getURL();
                // Matches when "http" appears anywhere in the address, which also covers "https".
                boolean isUrl = urlString.contains("https") || urlString.contains("http");
                if (isUrl && mContext != null) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString.trim()));
                    // Store links open in their own app, everything else in Chrome if present
                    if(!urlString.contains("play.google.com")) {
                        browserIntent.setPackage("com.android.chrome");
                    }
                    try {
                        widget.getContext().startActivity(browserIntent);
                    } catch (ActivityNotFoundException ane) {
                        ane.printStackTrace();
                        // Clearing the package lets the system pick any app that handles the
                        // address. If that also fails, the error is only logged.
                        browserIntent.setPackage(null);
                        try {
                            widget.getContext().startActivity(browserIntent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                    // The report is sent whether or not an app opened.
                    notifyServer(urlString);
                }
                // Any tap on a link is consumed here, even one with no http address or no context,
                // so super does not handle it.
                return true;
            }
        }
        // Every touch that is not a lift on a link, including the press that starts a tap, goes to
        // the default handling.
        return super.onTouchEvent(widget, buffer, event);
    }

    /**
     * Builds a map with the token, GUID, URL, type "view", a fresh upper-case UUID as ctid, a
     * local timestamp and ostype "2". It serializes the map with mGson.a. If serialization throws,
     * an empty string is sent instead. On the callback, errors are logged and a successful
     * response is read but not used.
     */
    private void notifyServer(String targetUrl) {
        String jsonString = "";
        Map map = new HashMap<>();
        try {
            map.put("accessToken", getAccessToken());
            map.put("guid", getImageGuid());
            map.put("actionValue", targetUrl);
            map.put("type", "view");
            try{
                String ctid = UUID.randomUUID().toString().toUpperCase(Locale.ENGLISH);
                // The pattern gives millisecond precision in the device's default time zone.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                Calendar cal = Calendar.getInstance();
                String timestampString = dateFormat.format(cal.getTime());
                map.put("ctid", ctid);
                map.put("timestamp", timestampString);
                map.put("ostype", "2");
            }catch (Exception e){
                e.printStackTrace();
            }
            // If the inner block failed, the map lacks ctid, timestamp and ostype but is still
            // sent.
            jsonString = mGson.a(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Failures thrown here are only logged, so a broken report never affects the tap.
            mZennenixService.notifyClient(jsonString, new Callback<NotifyClientResponse>() {
                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public void onSuccess(NotifyClientResponse response) {
                    response.getResult();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            String anError = "";
            anError += "notify IOException e:" + e.getCause();
        }
    }
}
