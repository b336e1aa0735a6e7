/*
 * Mutable holder for each RenderRequest field; build passes this builder to the RenderRequest
 * constructor, which reads every field.
 */
package solnetor;

import java.util.Map;

public class RenderRequestBuilder {
	public boolean showTitle, showClose, reportable;

	/**
	 * The title and close button default to shown, and every other boolean defaults to false. A
	 * negative timeoutMillis later makes TimeoutTask fail.
	 */
	public RenderRequestBuilder() {
		showTitle = true;
		showClose = true;
	}

	public long createTime;

	public AdContext adContext;
	public RenderConfig config;

	public String templateId;
	public Map extraParams;

	public double density;

	public int timeoutMillis, width, height, maxRetry;
	public String title, description;
	public boolean clickable, skipAnimation;

	public RenderRequest build() {
		return new RenderRequest(this);
	}
}
