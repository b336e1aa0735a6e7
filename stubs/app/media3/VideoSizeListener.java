// Stand-in for VideoSizeListener, a listener interface of the Pangle SDK's MediaPlayer video player (bundled copy, renamed); the bundled code only stores and casts it.
package app.media3;

public interface VideoSizeListener {
}
