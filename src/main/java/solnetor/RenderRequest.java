package solnetor;

import com.bytedance.sdk.openadsdk.core.OY.w_2;

import java.util.Map;

import org.json.JSONObject;

/**
 * Values are copied once from the builder, so later builder changes do not reach the request.
 * jsonExtra is the only non-final field.
 */
public class RenderRequest {
	public final AdContext adContext;
	public final RenderConfig config;

	public final String templateId;

	public final Map extraParams;

	public final double density;

	public final int timeoutMillis, width, height, maxRetry;
	public final String title, description;
	public JSONObject jsonExtra;
	public final boolean clickable, skipAnimation;
	public final boolean showTitle, showClose, reportable;


	public final long createTime;

	// Ad type, countdown flag and skip time read by the flex layout measurer; no builder field sets them in this version.
	public String adType;
	public boolean countdownEnabled;
	public int skipTime;
	// The tracking context and the preloaded-pool flag read by the web container; no builder field sets them in this version.
	public AdContext trackingHolder;
	public boolean usePreloadedPool;

	public RenderRequest(RenderRequestBuilder builder) {
		this.jsonExtra = null;

		this.config = builder.config;
		this.description = builder.description;
		this.adContext = builder.adContext;
		this.timeoutMillis = builder.timeoutMillis;
		this.clickable = builder.clickable;

		this.createTime = builder.createTime;
		this.maxRetry = builder.maxRetry;
		this.extraParams = builder.extraParams;
		this.height = builder.height;
		this.skipAnimation = builder.skipAnimation;

		this.title = builder.title;
		this.density = builder.density;
		this.width = builder.width;
		this.showClose = builder.showClose;
		this.reportable = builder.reportable;
		this.templateId = builder.templateId;
		this.showTitle = builder.showTitle;
	}

	/**
	 * Computes jsonExtra from config on the first call and caches it. Returns null when config is
	 * null, and a null result is computed again on the next call. There is no locking, so
	 * concurrent first calls may each compute it.
	 */
	public final JSONObject getJsonExtra() {
		if (this.jsonExtra == null) {
			RenderConfig config = this.config;
			if (config != null) {
				this.jsonExtra = ((w_2) config).A();
			}
		}
		return this.jsonExtra;
	}
}
