package com.draverio.ezanvakti.social.quiz;

import app.user.UserData;

import app.landebex.DateUtils;
import app.landebex.PrayerService;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

public class QuizRepository {

    public Context context;
    public DateUtils dateUtils;
    public String apiVersion;
    public static String fileName = "quiz.json";

    public QuizRepository(Context context) {
        this.dateUtils = new DateUtils();
        apiVersion = "3.0";
        this.context = context;
    }

    public final String readFile(Context context) {
        String json = "";
        try {
            String path = context.getFilesDir() + "/" + fileName;
            File file = new File(path);
            FileInputStream stream = new FileInputStream(file);
            byte[] buffer = new byte[stream.available()];
            stream.read(buffer);
            stream.close();
            json = new String(buffer);
        } catch (IOException e) {
            // On a read failure the empty string is returned.
            e.getLocalizedMessage();
        }
        return json;
    }

    public DailyQuiz getQuiz(int pendingQuizCount) {
        DailyQuiz cached = loadCache(context);
        // The cache is reused only if it has questions, was built for the same pending count and
        // was fetched on the same calendar day; otherwise the server is asked again.
        if (cached != null && cached.questions.length > 0 && cached.pendingCount == pendingQuizCount && isSameDay(cached.fetchedDate, new Date())) {
            return cached;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", "" + pendingQuizCount);
        String response = PrayerService.sendRequest("social", apiVersion, "quiz/questions", "GET", null, params, null, 0L, false, false, true);
        // Any response containing "error" anywhere is treated as a failure and yields null.
        if (!response.contains("error")) {
            DailyQuiz quiz = parseQuiz(response);
            if (quiz == null || quiz.questions == null) {
                return null;
            }
            quiz.pendingCount = pendingQuizCount;
            quiz.fetchedDate = new Date();
            // An empty quiz is returned but not cached, so the next call fetches again.
            if (quiz.questions.length > 0) {
                saveQuiz(context, quiz);
            }
            return quiz;
        }
        return null;
    }

    public final DailyQuiz loadCache(Context context) {
        String contents = readFile(context);
        return parseQuiz(contents);
    }

    public String getLeaderboard(int userId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", "" + userId);
        return PrayerService.sendRequest("social", apiVersion, "leaderboard/user", "GET", null, params, null, 0L, false, false, true);
    }

    public final boolean isSameDay(Date date1, Date date2) {
        // Compares day, month and year in the local time zone and ignores the time of day.
        return ((date1.getDate() == date2.getDate()) && (date1.getYear() == date2.getYear()) && (date1.getMonth() == date2.getMonth()));
    }

    public final DailyQuiz parseQuiz(String json) {

        Gson gson = new GsonBuilder().setLenient().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
        DailyQuiz quiz = null;
        try {
            quiz = gson.fromJson(json, DailyQuiz.class);
            // The first joker question is moved to the end of the list
            for (int i = 0; i < quiz.questions.length; i++) {
                Question question = quiz.questions[i];
                if (question.joker) {
                    quiz.hasBonus = true;
                    // A joker already in last place stays there.
                    if (i == quiz.questions.length - 1) {
                        return quiz;
                    }
                    // Shifts the following questions one place left, so [A, J, B, C] becomes [A,
                    // B, C, J]; only the first joker is moved.
                    for (int j = i; j < quiz.questions.length - 1; j++) {
                        Question tmp = quiz.questions[j + 1];
                        quiz.questions[j] = tmp;
                    }
                    quiz.questions[quiz.questions.length - 1] = question;
                    break;
                }
            }
        } catch (Exception e) {
            // When readFile returns "" because no file exists, fromJson gives null, reading
            // questions throws, and null is returned.
            e.printStackTrace();
        }
        return quiz;
    }

    public String submitAnswers(DailyQuiz quiz, UserData userData) {
        int correctAnswerCount = 0;
        int totalAnswerDuration = 0;
        // The last question is not counted; durations outside 1..24 seconds are ignored
        for (int i = 0; i < quiz.questions.length - 1; i++) {
            Question question = quiz.questions[i];
            if (question.answeredCorrectly) {
                // Whole seconds, truncated: 3.9 seconds counts as 3.
                int durationSeconds = (int) ((question.getAnswerDate().getTime() - question.getStartDate().getTime()) / 1000);
                // A correct answer outside this range still adds to the count, just not to the
                // duration.
                if (durationSeconds > 0 && durationSeconds < 25) {
                    totalAnswerDuration += durationSeconds;
                }
                correctAnswerCount++;
            }
        }
        quiz.answersInfo.answerCount = correctAnswerCount;
        quiz.answersInfo.duration = totalAnswerDuration;
        // The counts are stored locally before the request, so they stay in the file even if the
        // post fails.
        saveQuiz(context, quiz);
        String json = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.accumulate("id", quiz.answersInfo.statsId);
            jsonObject.accumulate("userId", userData.userId);
            jsonObject.accumulate("answerCount", correctAnswerCount);
            jsonObject.accumulate("duration", totalAnswerDuration);
            json = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return PrayerService.sendRequest("social", apiVersion, "quiz/set/answer", "POST", json, null, null, 0L, false, false, true);
    }

    public void saveQuiz(Context context, DailyQuiz quiz) {
        try {
            Gson gson = new GsonBuilder().setLenient().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
            String path = context.getFilesDir() + "/" + fileName;
            // FileWriter replaces the whole file on each save.
            FileWriter writer = new FileWriter(path);
            writer.write(gson.toJson(quiz));
            writer.flush();
            writer.close();
        } catch (IOException e) {
            e.getLocalizedMessage();
        }
    }
}
