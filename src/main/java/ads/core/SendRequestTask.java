/*
 * Builds one request from an ad request and the SDK's settings and hands it to the postback
 * service when run. The manager supplies the parameters and body. Two settings decide whether
 * those parameters travel inside the headers or as separate params. The URL, fallback URL,
 * caching, backup and timeout all come from settings.
 */
package ads.core;

import app.io.StringUtils2;

import com.applovin.impl.Z3_2;
import com.applovin.impl.t3_2;
import com.applovin.impl.w3_2;

import network.Request;
import network.RequestBuilder;

import java.util.HashMap;
import java.util.Map;

public final class SendRequestTask implements Runnable {

    //region Fields

    public final t3_2 request;
    public final boolean notifyOnComplete;

    public final AdRequestManager manager;
    public final Map extras;

    //endregion

    //region Init

    public SendRequestTask(AdRequestManager manager, t3_2 request, boolean notifyOnComplete) {
        this.manager = manager;
        this.request = request;
        // This constructor leaves extras null, so createBody in run receives null for it.
        this.extras = null;
        this.notifyOnComplete = notifyOnComplete;
    }

    //endregion

    //region Public Methods

    @Override
    public final void run() {
        var manager = this.manager;
        var request = this.request;

        HashMap requestParams = manager.createParams(request, false);
        // Copying request.C into a new map keeps the putAll below from altering the request's own
        // header map.
        var headers = new HashMap<>(request.C);

        HashMap params;

        // Either setting moves the parameters into the headers instead of sending them separately
        if ((Boolean) manager.sdk.getSetting(Z3_2.p3) || (Boolean) manager.sdk.getSetting(Z3_2.M2)) {
            headers.putAll(requestParams);

            params = null;
        } else {
            params = requestParams;
        }

        RequestBuilder builder = new RequestBuilder();
        // The setting value is joined directly to "4.0/pix" with no separator added, so any slash
        // has to come from the setting itself.
        builder.url = StringUtils2.concat(new StringBuilder(), (String) this.manager.sdk.getSetting(Z3_2.H4), "4.0/pix");
        builder.fallbackUrl = StringUtils2.concat(new StringBuilder(), (String) this.manager.sdk.getSetting(Z3_2.N4), "4.0/pix");
        builder.params = params;
        builder.headers = headers;
        builder.body = this.manager.createBody(request, this.extras);
        builder.cacheEnabled = (Boolean) this.manager.sdk.getSetting(Z3_2.r4);
        builder.backupEnabled = (Boolean) this.manager.sdk.getSetting(Z3_2.U0);
        builder.notifyOnComplete = this.notifyOnComplete;
        builder.timeout = w3_2.A((Integer) this.manager.sdk.getSetting(Z3_2.t2));
        Request postRequest = builder.build();

        // The postback service sends the request; run itself returns nothing and reports no
        // result.
        this.manager.sdk.getPostbackService().dispatchRequest(postRequest, true);
    }

    //endregion
}
