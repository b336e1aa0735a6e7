/*
 * Holds one quiz question and its answers as mapped by Gson, plus progress kept by QuizActivity:
 * when it was shown and answered, whether it was skipped or timed out, and which answer was
 * chosen. Epoch zero marks an unset date, and the getters also return epoch zero for null.
 */
package com.draverio.ezanvakti.social.quiz;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Question {
    @SerializedName("id")
    int questionId;
    @SerializedName("text")
    String text;

    @SerializedName("isJoker")
    boolean joker;
    @SerializedName("answers")
    public Answer[] answers;

    public Date startDate = new Date(0);
    public Date answerDate = new Date(0);

    public boolean marked = false;
    public boolean skipped = false;
    public boolean timedOut = false;

    /**
     * -1 matches no answer index, so no answer counts as chosen.
     */
    public int selectedIndex = -1;
    public boolean answeredCorrectly = false;

    public Date getAnswerDate() {
        if (answerDate == null) {
            return new Date(0);
        }
        return answerDate;
    }

    public Date getStartDate() {
        if (startDate == null) {
            return new Date(0);
        }
        return startDate;
    }
}
