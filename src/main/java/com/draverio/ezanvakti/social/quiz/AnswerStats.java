package com.draverio.ezanvakti.social.quiz;

import b1.C_2;

/**
 * Statistics attached to a DailyQuiz as answersInfo.
 */
public class AnswerStats {
    @C_2("id")
    String statsId;

    @C_2("answerCount")
    public int answerCount;

    @C_2("duration")
    int duration;
}
