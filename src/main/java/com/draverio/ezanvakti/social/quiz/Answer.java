/*
 * Gson-mapped answer choice of a quiz question; selected is local UI state, also serialized under
 * isSelected.
 */
package com.draverio.ezanvakti.social.quiz;

import com.google.gson.annotations.SerializedName;

public class Answer {
    @SerializedName("id")
    int answerId;

    @SerializedName("text")
    String text;

    @SerializedName("isTrue")
    boolean correct;

    @SerializedName("questionId")
    int questionId;

    @SerializedName("isSelected")
    boolean selected = false;
}
