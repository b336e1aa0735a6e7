/*
 * Carries the id, value and section numbers that Gson reads for a post's khatm entry.
 */
package com.draverio.ezanvakti.social;

import com.google.gson.annotations.SerializedName;

public class Khatm {

	@SerializedName("id")
	public int id;

	@SerializedName("value")
	public int value;

	@SerializedName("section")
	public int section;
}
