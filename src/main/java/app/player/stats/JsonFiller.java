/*
 * Contract for stats objects that write their own fields into a given JSONObject.
 */
package app.player.stats;

import org.json.JSONObject;

public interface JsonFiller {
    void fillJson(JSONObject root);
}
