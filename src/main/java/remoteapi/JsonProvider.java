/*
 * Interface for objects that can render themselves as a JSONObject.
 */
package remoteapi;

import org.json.JSONObject;

public interface JsonProvider {
    JSONObject toJson();
}
