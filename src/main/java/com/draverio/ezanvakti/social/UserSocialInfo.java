/*
 * Holds the user-info values filled by PostsApi.getUserInfo. It also derives the start of the
 * server's current day, which SocialFragment uses for the daily credit top-up.
 */
package com.draverio.ezanvakti.social;

import java.util.Calendar;
import java.util.Date;

import time.TimeZones;

public class UserSocialInfo {

	public int actionCount;
	public long serverTime;
	public double socialScore;

	public int getActionCount() {
		return actionCount;
	}

	public double getSocialScore() {
		return socialScore;
	}

	/**
	 * Truncates serverTime to midnight GMT. For example, 93,600,000 ms (1 day 2 h) gives
	 * 86,400,000, and a serverTime of 0 left by a failed parse gives 0.
	 */
	public long getServerDayStart() {
		Date myDate = new Date(serverTime);
		Calendar calendar = Calendar.getInstance(TimeZones.timeZoneOf("GMT"));
		calendar.setTime(myDate);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTime().getTime();
	}

	public void setActionCount(int actionCount) {
		this.actionCount = actionCount;
	}

	public void setSocialScore(double score) {
		this.socialScore = score;
	}

	public void setServerTime(long serverTime) {
		this.serverTime = serverTime;
	}
}
