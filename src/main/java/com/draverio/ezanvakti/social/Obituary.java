/*
 * Carries a post's obituary details as Gson reads them inside a Post. The Gson built in parsePosts
 * is set to the pattern yyyy-MM-dd'T'HH:mm:ss for its three Date fields.
 */
package com.draverio.ezanvakti.social;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Obituary {

	@SerializedName("id")
	public String id;
	@SerializedName("userId")
	public int userId;
	@SerializedName("cityId")
	public int cityId;
	@SerializedName("mosqueId")
	public int mosqueId;
	@SerializedName("deceasedName")
	public String deceasedName;
	@SerializedName("deathDate")
	public Date deathDate;
	@SerializedName("burialDate")
	public Date burialDate;
	@SerializedName("status")
	public int status;
	@SerializedName("creationDate")
	public Date creationDate;
	@SerializedName("description")
	public String description;
}
