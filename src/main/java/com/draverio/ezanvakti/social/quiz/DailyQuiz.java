/*
 * Holds a day's quiz as mapped by Gson, plus local progress: fetch, start and end times, and the
 * bonus and joker flags. Epoch zero marks a date that is not set. The getters also return epoch
 * zero when a date field is null, so callers can always compare times.
 */
package com.draverio.ezanvakti.social.quiz;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class DailyQuiz {

    @SerializedName("questions")
    public Question[] questions;

    @SerializedName("lastDate")
    Date lastDate;

    @SerializedName("answersInfo")
    public AnswerStats answersInfo;

    public Date fetchedDate = new Date(0);

    public Date startedDate = new Date(0);

    public Date endDate = new Date(0);

    public boolean hasBonus = false;
    public boolean jokerUsed = false;

    public int pendingCount;

    public Date getStartedDate() {
        if (startedDate == null) {
            return new Date(0);
        }
        return startedDate;
    }

    public Date getEndDate() {
        if (endDate == null) {
            return new Date(0);
        }
        return endDate;
    }
}
