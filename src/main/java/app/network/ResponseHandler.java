/*
 * Handles the outcome of one request in an indexed chain driven by MenuItemClickListener. A
 * success counts only when the config is enabled, its path text parses as JSON and its "message"
 * field equals "success". Then handleResponse decides whether to signal completion with message
 * 101 to the listener's handler or to try the next index. Every other outcome, including network
 * failure, requests currentIndex + 1.
 */
package app.network;

import android.os.Handler;

import java.io.IOException;

import org.json.JSONObject;

import app.util4.MiscUtils;

import net.elvilix.HttpConfig;

public final class ResponseHandler extends MiscUtils {
    public final MenuItemClickListener listener;
    /**
     * Index of the request this handler answers; the next attempt always uses this plus one.
     */
    public final int currentIndex;

    public ResponseHandler(MenuItemClickListener menuItemClickListener, int i) {
        this.listener = menuItemClickListener;
        this.currentIndex = i;
    }

    @Override
    public final void onSuccess(net.request.HttpRequest requestInfo, HttpConfig config) {
        JSONObject jSONObject;
        if (config.enabled) {
            try {
                // The response body is read from config.path; text that is not JSON counts as a
                // failure and falls through to the next index.
                jSONObject = new JSONObject(config.path);
            } catch (Exception e) {
                jSONObject = null;
            }
            if (jSONObject != null) {
                String message = null;
                try {
                    message = jSONObject.getString("message");
                } catch (Exception e2) {
                }
                if ("success".equals(message)) {
                    // An exception from handleResponse or request ends the chain here without
                    // requesting another index.
                    try {
                        if (MenuItemClickListener.handleResponse(this.listener, jSONObject)) {
                            Handler handler = this.listener.handler;
                            if (handler != null) {
                                handler.sendEmptyMessage(101);
                            }
                        } else {
                            this.listener.request(this.currentIndex + 1);
                        }
                        return;
                    } catch (Exception e3) {
                        return;
                    }
                }
            }
        }

        // Fall back to the next index
        this.listener.request(this.currentIndex + 1);
    }

    @Override
    public final void onFailure(net.request.HttpRequest requestInfo, IOException e) {
        this.listener.request(this.currentIndex + 1);
    }
}
