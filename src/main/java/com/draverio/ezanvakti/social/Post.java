/*
 * Models one social post that parsePosts reads from JSON. It nests prayer, obituary, khatm and
 * action-summary objects, and adds four fields that no annotation ties to a JSON key.
 */
package com.draverio.ezanvakti.social;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Post {

	@SerializedName("id")
	public String id;

	@SerializedName("userId")
	public int userId;

	@SerializedName("deadlineDate")
	public Date deadlineDate;

	@SerializedName("type")
	public int type;
	@SerializedName("status")
	public int status;

	/**
	 * These nested objects stay null when the JSON lacks their keys, so readers must check them
	 * before use.
	 */
	@SerializedName("pray")
	public PrayerInfo pray;

	@SerializedName("obituary")
	public Obituary obituary;

	@SerializedName("khatm")
	public Khatm khatm;

	@SerializedName("actionsInfo")
	public ActionsInfo actionsInfo;

	@SerializedName("creationDate")
	public Date creationDate;

	@SerializedName("groupedActions")
	public GroupedAction[] groupedActions;

	/**
	 * These four fields carry no annotation, so Gson fills them only from JSON keys with these
	 * exact field names.
	 */
	public String label;
	public String subtitle;

	public boolean isExpanded = false;
	public boolean isSelected = false;
}
