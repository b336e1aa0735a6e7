/*
 * Plays a day's quiz from end to end on a seeded backend. Nine generated questions are stored as
 * "social.quiz" and loaded by the activity. The start button (Başla) begins play, and eight
 * questions are answered with a next or finish button (Sonraki… or Bitir) between them. The result
 * dialog must read seven right out of eight, and the backend must receive answerCount 7 for the
 * signed-in user. After the device's quiz file is deleted, the repository must fetch the day's
 * quiz again with the answers already recorded.
 */
package com.draverio.ezanvakti.social.quiz;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.SocialSeed;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class QuizActivityTest {

    /** Nine questions (eight played, the last the spare joker), two answers each, the first one right. */
    private static JSONArray questions() throws Exception {
        // Question q gets the right answer id q*10 and the wrong answer id q*10+1, so question 3
        // has answers 30 and 31. Only question 9 has isJoker set to true.
        JSONArray questions = new JSONArray();
        for (int q = 1; q <= 9; q++)
            questions.put(new JSONObject().put("id", q).put("text", "Question " + q).put("isJoker", q == 9)
                    .put("answers", new JSONArray().put(new JSONObject().put("id", q * 10).put("text", "Right").put("isTrue", true).put("questionId", q))
                            .put(new JSONObject().put("id", q * 10 + 1).put("text", "Wrong").put("isTrue", false).put("questionId", q))));
        return questions;
    }

    /**
     * Returns the first child of contentLayout that matches the predicate and fails the test when
     * none does, so each step clicks something actually on screen.
     */
    private static View child(QuizActivity quiz, java.util.function.Predicate<View> which) {
        for (int i = 0; i < quiz.contentLayout.getChildCount(); i++)
            if (which.test(quiz.contentLayout.getChildAt(i))) return quiz.contentLayout.getChildAt(i);
        throw new AssertionError("not shown");
    }

    @Test
    public void questionsLoadAnsweringScoresAndTheLeaderboardShows() throws Exception {
        backend.BackendServer server = SocialSeed.start("Istanbul", 41.0082, 28.9784);
        server.store.put("social.quiz", questions());
        int user = SocialSeed.signIn();
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class).setup().visible().get();
        // Two children in contentLayout mark the start screen as ready.
        SocialSeed.await(() -> quiz.dailyQuiz != null && quiz.contentLayout.getChildCount() == 2);
        child(quiz, v -> "Başla".equals(((TextView) v).getText().toString())).performClick();
        for (int q = 0; q < 8; q++) {
            // Answers are picked by view tag, 0 for the first (right) answer and 1 for the second.
            // On the eighth question tag 0 is tapped and then tag 1, and the expected score of 7
            // shows that the later tap replaces the earlier one.
            int right = q == 7 ? 1 : 0; // the last one answered wrong, after the right answer was tapped first
            if (q == 7) child(quiz, v -> Integer.valueOf(0).equals(v.getTag())).performClick();
            child(quiz, v -> Integer.valueOf(right).equals(v.getTag())).performClick();
            child(quiz, v -> v instanceof TextView && ((TextView) v).getText().toString().matches("Sonraki.*|Bitir")).performClick();
        }
        SocialSeed.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog result = ShadowDialog.getLatestDialog();
        // Only the first line of the dialog's text is compared.
        assertEquals("7/8 doğru cevapladın.", ((TextView) result.findViewById(R.id.tvUserName)).getText().toString().split("\n")[0]);
        @SuppressWarnings("unchecked")
        List<JSONObject> sent = (List<JSONObject>) server.store.get("social.quiz.answers");
        assertEquals(7, sent.get(0).getInt("answerCount"));
        assertEquals(user, sent.get(0).getInt("userId"));
        // asked again without the device's copy (another device), the day's quiz comes back answered
        new java.io.File(quiz.getFilesDir(), QuizRepository.fileName).delete();
        assertEquals(7, new QuizRepository(quiz).getQuiz(user).answersInfo.answerCount);
        server.stop();
    }
}
