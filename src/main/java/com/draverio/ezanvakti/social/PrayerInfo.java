package com.draverio.ezanvakti.social;

import b1.C_2;

/**
 * Prayer content of a post: id, body, tag and targetActionCount.
 */
public class PrayerInfo {

	@C_2("id")
	public int id;

	@C_2("body")
	public String body;

	@C_2("tag")
	public String tag;

	@C_2("targetActionCount")
	public int targetActionCount;
}
