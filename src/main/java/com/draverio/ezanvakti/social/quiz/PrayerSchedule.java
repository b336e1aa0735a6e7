package com.draverio.ezanvakti.social.quiz;

/**
 * The user's quiz standing from leaderboard/user, plus the correct answers of today's quiz.
 */
public class PrayerSchedule {
    public int answer;
    public int answeredDays;
    public int duration;
    public int correctCount;
}
