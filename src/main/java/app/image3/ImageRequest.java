/*
 * Carries one image load: settings copied from a RequestBuilder, a main-looper handler, a
 * DispatchingListener wrapping the caller's listener, and a queue of actions. RequestRunnable
 * drains that queue on an executor thread. The constructor seeds the queue with a CacheKeyAction,
 * so every request starts with that step.
 */
package app.image3;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import api.CacheSpec;
import api.Transformation2;

import params.RequestParams;

import app.image2.CacheKeyAction;
import app.image2.RequestHandler;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;

public final class ImageRequest {
    public final int width;
    public String tag;
    public Future future;
    public final int fetchPriority;

    public final int diskPolicy;
    public final WeakReference imageViewRef;
    public final Transformation2 transformation;
    public final ImageLoader loader;
    /**
     * Priority 5 makes DispatchingListener deliver callbacks through the handler.
     */
    public final int priority;
    public int retries;
    public final int placeholder;
    public final Handler handler;
    public final String cacheKey;
    public final DispatchingListener dispatcher;
    public final int height;
    public final Bitmap.Config config;
    public final CacheSpec cacheSpec;
    /**
     * Actions run in FIFO order: enqueue appends to this queue and RequestRunnable polls it until
     * it is empty.
     */
    public final LinkedBlockingQueue actions = new LinkedBlockingQueue();

    public String url;
    public boolean active = true;

    public ImageRequest(RequestBuilder builder) {
        // Bound to the main looper whatever thread builds the request, so posted callbacks run on
        // the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
        this.cacheKey = builder.tag;
        this.dispatcher = new DispatchingListener(this, builder.listener);
        WeakReference<ImageView> view=new WeakReference(null);
        this.imageViewRef = view;
        this.config = builder.bitmapConfig;
        this.width = builder.placeholderResId;
        this.height = builder.width;
        this.diskPolicy = builder.height;
        this.priority = builder.priority;
        // 未指定缓存目录时使用默认缓存配置
        String diskPath = null;
        this.cacheSpec = !TextUtils.isEmpty(diskPath)
                ? RequestParams.of(new File(diskPath)) : RequestParams.defaults;

        if (!TextUtils.isEmpty(builder.url)) {
            String tag2 = builder.url;
            if (view.get() != null) view.get().setTag(1094453505, tag2);
            // tag and url are set only when the builder's url is non-empty; otherwise tag stays
            // null.
            this.tag = tag2;
            this.url = builder.url;
        }
        this.loader = builder.loader;
        transformation = builder.transformation;
        placeholder = builder.memoryPolicy;
        fetchPriority = builder.errorResId;
        enqueue(new CacheKeyAction());
    }

    public final void enqueue(RequestHandler action) {
        this.actions.add(action);
    }

    public final String getTagKey() {
        // Concatenates tag and diskPolicy. For example, tag "a.png" with diskPolicy 2 gives
        // "a.png2", and a null tag gives "null2".
        return tag + diskPolicy;
    }
}
