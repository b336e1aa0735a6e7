/*
 * Chooses the first lookup step for a request. It picks the memory cache if the spec enables it,
 * else the disk cache if that is enabled, else the network. A request with no cache spec goes
 * straight to the network.
 */
package app.image2;

import params.RequestParams;
import app.image3.ImageRequest;
import api.CacheSpec;

public final class CacheCheckAction extends RequestAction {

    @Override
    public final void handle(ImageRequest request) {
        RequestAction action;
        CacheSpec cacheSpec = request.cacheSpec;
        if (cacheSpec == null) {
            action = new NetworkFetchAction();
        } else if (((RequestParams) cacheSpec).memoryCacheEnabled) {
            action = new MemoryCacheAction();
        } else if (((RequestParams) cacheSpec).diskCacheEnabled) {
            action = new DiskCacheAction();
        } else {
            action = new NetworkFetchAction();
        }
        request.enqueue(action);
    }

}
