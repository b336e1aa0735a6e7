/*
 * Holds a prayer post's id, text, tag and target action count, as Gson reads them inside a Post.
 */
package com.draverio.ezanvakti.social;

import com.google.gson.annotations.SerializedName;

public class PrayerInfo {

	@SerializedName("id")
	public int id;

	@SerializedName("body")
	public String body;

	@SerializedName("tag")
	public String tag;

	@SerializedName("targetActionCount")
	public int targetActionCount;
}
