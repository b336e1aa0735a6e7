package com.draverio.ezanvakti.social;

import b1.C_2;

import java.util.Date;

/**
 * Feed item read from the posts JSON. label, subtitle, isExpanded and isSelected carry no key
 * annotation and start empty or false.
 */
public class Post {

	@C_2("id")
	public String id;

	@C_2("userId")
	public int userId;

	@C_2("deadlineDate")
	public Date deadlineDate;

	@C_2("type")
	public int type;
	@C_2("status")
	public int status;

	@C_2("pray")
	public PrayerInfo pray;

	@C_2("obituary")
	public Obituary obituary;

	@C_2("khatm")
	public Khatm khatm;

	@C_2("actionsInfo")
	public ActionsInfo actionsInfo;

	@C_2("creationDate")
	public Date creationDate;

	@C_2("groupedActions")
	public GroupedAction[] groupedActions;

	public String label;
	public String subtitle;

	public boolean isExpanded = false;
	public boolean isSelected = false;
}
