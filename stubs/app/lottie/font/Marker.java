// Stand-in for a renamed Lottie marker, used by app/json3/JsonUtils.kt.
package app.lottie.font;

public class Marker {
    public final String name;
    public final float startFrame, durationFrames;

    public Marker(String name, float startFrame, float durationFrames) {
        this.name = name;
        this.startFrame = startFrame;
        this.durationFrames = durationFrames;
    }
}
