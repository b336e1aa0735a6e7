/*
 * HashMap from string keys to arbitrary object values.
 */
package app.tracking;

import java.util.HashMap;

public final class ParamMap extends HashMap<String, Object> {
    public ParamMap() {
        super();
	}
	public ParamMap(int capacity) {
		super(capacity);
	}
}
