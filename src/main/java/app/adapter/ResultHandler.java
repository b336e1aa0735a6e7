/*
 * Delivers a finished request's result to its listener on the looper given at construction. A
 * message with what equal to 1 carries a pair of request key and status holder. The key's state
 * supplies the listener, which is cast to a response parser and handed the result fetched from
 * that state with -1.
 */
package app.adapter;

import app.net.ApiRequest;
import app.net.RequestState;
import transport.ResponseListener;
import app.region.RegionKey;
import app.region.StatusHolder;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import hms.client.ResponseParser;

import app.log.DebugLog;

public final class ResultHandler extends Handler {
    public ResultHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message message) {
        // Any other message code is dropped without action.
        if (message.what != 1) {
            return;
        }
        Pair pair = (Pair) message.obj;
        RegionKey key = (RegionKey) pair.first;
        StatusHolder holder = (StatusHolder) pair.second;
        ApiRequest apiRequest = (ApiRequest) key;
        // Throws a null pointer exception here if the key is null, before anything is logged.
        apiRequest.getClass();
        BaseRequest baseRequest = (BaseRequest) holder;
        DebugLog.info("BaseAdapter", "BaseRequestResultCallback onResult");
        RequestState state = apiRequest.state;
        ResponseListener callback;
        ResponseListener callback2 = state.callback;
        // A missing listener is logged twice, here and below, and then the message is dropped.
        if (callback2 == null) {
            DebugLog.error("BaseAdapter", "callback null");
            callback = null;
        } else {
            callback = callback2;
        }
        if (callback == null) {
            DebugLog.error("BaseAdapter", "onResult baseCallBack null");
            return;
        }
        DebugLog.error("BaseAdapter", "result null");
        ((ResponseParser) callback).handleResponse(state.getResult(-1));
    }
}
