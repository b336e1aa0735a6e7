package com.draverio.ezanvakti.social;

import b1.C_2;

import java.util.Date;

/**
 * Obituary data of a post. Its dates are read with the yyyy-MM-dd'T'HH:mm:ss pattern set in
 * parsePosts.
 */
public class Obituary {

	@C_2("id")
	public String id;
	@C_2("userId")
	public int userId;
	@C_2("cityId")
	public int cityId;
	@C_2("mosqueId")
	public int mosqueId;
	@C_2("deceasedName")
	public String deceasedName;
	@C_2("deathDate")
	public Date deathDate;
	@C_2("burialDate")
	public Date burialDate;
	@C_2("status")
	public int status;
	@C_2("creationDate")
	public Date creationDate;
	@C_2("description")
	public String description;
}
