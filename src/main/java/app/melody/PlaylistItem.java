package app.melody;

/**
 * One playlist of the video list, read by PlaylistLoader.
 */
public final class PlaylistItem {
	public String id, title;
}
