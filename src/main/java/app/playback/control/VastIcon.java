/*
 * An icon companion that adds a start offset and a display duration to the companion fields, and
 * marks its clicks with the icon_click action type.
 */
package app.playback.control;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.vast.CreativeType;
import app.vast.IconAlignment;

public final class VastIcon extends CompanionAd {
    public final long duration;
    public final long offset;

    public VastIcon(int width, int height, long offset, long duration, CreativeType creativeType, IconAlignment iconAlignment, String staticResourceUrl, List viewTrackers, List clickTrackers, String clickThroughUrl) {
        super(width, height, creativeType, iconAlignment, staticResourceUrl, viewTrackers, clickTrackers, clickThroughUrl);
        this.offset = offset;
        this.duration = duration;
        this.actionType = "icon_click";
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        // Starts from the companion's JSON and adds offset and duration, the keys
        // VastVideo.fromJson reads back; a missing key there gives -1.
        JSONObject json = super.toJson();
        json.put("offset", this.offset);
        json.put("duration", this.duration);
        return json;
    }
}
