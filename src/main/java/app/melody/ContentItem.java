/*
 * Mutable record for one wallpaper or hikmet entry, filled from JSON by ContentRepository and
 * sorted by its date or id.
 */
package app.melody;

import java.util.Date;

public final class ContentItem {

	public boolean pending = false;
	
	public int id;
	public boolean selected;
	
	public boolean favorite;
	public String tags, description;
	public Date date;
	
	public int downloads;
	
	public final void setFavorite(Boolean value) {
		this.favorite = value;
	}

	/**
	 * 
	 * 0 ayet
	 * 1 other inspiration types
	 * 
	 * */
	public int type;
	
}
