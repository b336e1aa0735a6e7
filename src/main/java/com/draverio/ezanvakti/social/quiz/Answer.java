package com.draverio.ezanvakti.social.quiz;

import b1.C_2;

/**
 * One choice of a question. QuizActivity sets selected on each click.
 */
public class Answer {
    @C_2("id")
    int answerId;

    @C_2("text")
    String text;

    @C_2("isTrue")
    boolean correct;

    @C_2("questionId")
    int questionId;

    @C_2("isSelected")
    boolean selected = false;
}
