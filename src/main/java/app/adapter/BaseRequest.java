/*
 * Abstract request type that adds nothing to the inherited status holder.
 */
package app.adapter;

import app.region.StatusHolder;

public abstract class BaseRequest extends StatusHolder {
    public BaseRequest() {}
}
