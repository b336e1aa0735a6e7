/*
 * Gson-mapped answer statistics attached to a daily quiz; only answerCount is public.
 */
package com.draverio.ezanvakti.social.quiz;

import com.google.gson.annotations.SerializedName;

public class AnswerStats {
    @SerializedName("id")
    String statsId;

    @SerializedName("answerCount")
    public int answerCount;

    @SerializedName("duration")
    int duration;
}
