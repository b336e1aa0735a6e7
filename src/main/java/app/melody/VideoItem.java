/*
 * Holder for one video's id, title and thumbnail URL, filled by HomeLoader.
 */
package app.melody;

public final class VideoItem {

	public VideoItem(){
	}
	
	public String videoId, title, thumbnailUrl;

}
