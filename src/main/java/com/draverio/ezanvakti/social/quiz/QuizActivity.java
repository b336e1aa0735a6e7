/*
 * Runs the daily quiz screen: after login it loads the quiz on a worker thread, then shows an
 * intro, the current question or a summary, depending on saved progress. Questions are shown one
 * at a time with a 25-second timer driven by repeated handler messages, and each answer, timeout
 * or joker swap is saved through QuizRepository. The last slot of questions holds a spare question
 * used by the joker; it is left out when searching for the next question and in the result count.
 * Finishing submits the answers in the background, then fetches the leaderboard and shows the
 * result in a dialog, with worker threads reaching the views only through mHandler.
 */
package com.draverio.ezanvakti.social.quiz;

import app.user.UserSession;

import time.TimeUtil;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.StringHelper;
import com.draverio.ezanvakti.LoginActivity;
import com.draverio.ezanvaktiproplus.BasePlusActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.CompletableFuture;

import fonts.FontLoader;

import org.json.JSONObject;

public class QuizActivity extends BasePlusActivity {
    /**
     * Seconds allowed per question, also the timer bar's maximum.
     */
    private static final int QUESTION_TIME_LIMIT_SECONDS = 25;
    /**
     * Message codes for mHandler: 0 loads the quiz view, 1 follows a submitted quiz, 2 is the
     * once-a-second timer tick and 3 shows the result dialog.
     */
    private static final int MESSAGE_LOAD_QUIZ = 0;
    private static final int MESSAGE_SHOW_RESULT = 3;

    public QuizRepository quizRepository;
    public UserSession session;
    public ImageView avatarView;
    public TextView greetingView;
    public TextView dateView;
    public TextView resultView;
    public TextView questionCounterView;
    public TextView jokerView;
    public ProgressBar timerBar;
    public LinearLayout contentLayout;
    public LinearLayout questionLayout;

    /**
     * Filled by fetchResult; stays null until the leaderboard text parses as a JSON object, and
     * showResultDialog does nothing while it is null.
     */
    public PrayerSchedule result;
    public DailyQuiz dailyQuiz;
    /**
     * Index of the question on screen; -1 until showNextUnanswered picks one. The timer tick, the
     * joker and the next button all read it.
     */
    public int currentIndex = -1;
    public boolean busy = false;

    /**
     * Runs on a worker thread started from onResume. On failure the progress indicator is hidden
     * and a short message is shown.
     */
    public final void loadQuizAsync() {
        try {
            dailyQuiz = quizRepository.getQuiz(session.getUserId());
            // Posting message 0 instead of touching views here moves the UI work onto the
            // handler's thread.
            mHandler.sendEmptyMessage(MESSAGE_LOAD_QUIZ);
        } catch (Exception ex) {
            mHandler.post(() -> {
                // The failure can arrive after the activity is gone, so destroyed is checked
                // before any view work.
                if (destroyed) return;
                hideProgress();
                Toast.makeText(QuizActivity.this, "Sorular yüklenemedi", Toast.LENGTH_SHORT).show();
            });
        }
    }

    /**
     * Called on a thread started by onNextClicked; message 1 then chains into fetchResultAsync, so
     * the leaderboard is read only after the answers are submitted.
     */
    public final void syncQuizInBackground() {
        quizRepository.submitAnswers(dailyQuiz, session.user);
        mHandler.sendEmptyMessage(1);
    }

    public final void fetchResultAsync() {
        // Each call starts a fresh thread running fetchResult.
        new Thread(this::fetchResult).start();
    }

    /**
     * Runs on its own thread. Builds result from the leaderboard JSON and counts correct answers
     * over every slot but the last. Message 3 is posted on both success and failure, so the dialog
     * step always runs.
     */
    public final void fetchResult() {
        String content = quizRepository.getLeaderboard(session.getUserId());
        try {
            JSONObject jsonObj = new JSONObject(content);
            result = new PrayerSchedule();
            // getInt throws on a missing or non-numeric field; the catch below then posts message
            // 3 with result only partly filled.
            result.answer = jsonObj.getInt("answer");
            result.answeredDays = jsonObj.getInt("answeredDays");
            result.duration = jsonObj.getInt("duration");

            int correctCount = 0;
            // Example: with 9 slots, indices 0 to 7 are counted, so at most 8 can be correct.
            for (int index = 0; index < dailyQuiz.questions.length - 1; index++) {
                if (dailyQuiz.questions[index].answeredCorrectly) correctCount++;
            }
            result.correctCount = correctCount;
            mHandler.sendEmptyMessage(MESSAGE_SHOW_RESULT);
        } catch (Exception ex) {
            mHandler.sendEmptyMessage(MESSAGE_SHOW_RESULT);
            ex.printStackTrace();
        }
    }


    /**
     * Bound to the avatar; finishes this screen after starting login, so it is not left under the
     * login screen.
     */
    private void openLoginScreen(View view) {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    /**
     * Chooses the view after loading: a summary for an ended or expired quiz, the next open
     * question for one in progress, or otherwise an intro with a start button. Does nothing if no
     * quiz was loaded.
     */
    private void refreshQuizState() {
        if (dailyQuiz == null) return;
        // A startedDate of epoch zero means the quiz has not begun. The window below is 3 * 3600 *
        // 1000 = 10,800,000 ms, so a quiz started at 09:00 expires just after 12:00.
        if (dailyQuiz.startedDate.getTime() != 0) {
            // A started quiz can be continued for three hours unless it has already ended
            if (dailyQuiz.endDate.getTime() > 0 || (dailyQuiz.startedDate.getTime() + 3 * 3600 * 1000 < TimeUtil.now())) {
                showSummary();
                return;
            }
            showNextUnanswered();
            return;
        }
        contentLayout.removeAllViews();
        TextView introText = new TextView(this);
        introText.setTextColor(getResources().getColor(R.color.small_header_text_color));
        introText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        introText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        String content = "Şu an için yeni sorumuz yok. Daha sonra gene bekleriz...";
        if (dailyQuiz.questions.length > 0) {
            StringBuilder stringBuilder = new StringBuilder("Hazır olduğunda başlayabiliriz!\nBugün senin için ");
            // The spare slot is not counted; for example, 9 questions with hasBonus set announce
            // 8.
            int questionCount = dailyQuiz.hasBonus ? dailyQuiz.questions.length - 1 : dailyQuiz.questions.length;
            content = StringHelper.build(stringBuilder, questionCount, " soru hazırladık");
        }
        introText.setText(content);
        contentLayout.addView(introText);
        ((LinearLayout.LayoutParams) introText.getLayoutParams()).topMargin = (int) (80 * screenMetrics.density);
        Button startButton = new Button(this);
        startButton.setText("Başla");
        startButton.setTextColor(getResources().getColor(R.color.white));
        // With no questions there is nothing to start, so only the message is shown.
        if (dailyQuiz.questions.length > 0) {
            contentLayout.addView(startButton);
            ((LinearLayout.LayoutParams) startButton.getLayoutParams()).topMargin = (int) (40 * screenMetrics.density);
            startButton.setOnClickListener(v -> onStartClicked(v));
        }
    }

    /**
     * Bound to the looper of the thread that constructs the activity, so worker threads post here
     * to reach the views. Every message is ignored once destroyed is set.
     */
    public final Handler mHandler = new Handler() {

        @Override
        public void handleMessage(final Message msg) {
            if (destroyed) return;
            switch (msg.what) {
                case MESSAGE_LOAD_QUIZ:
                    hideProgress();
                    refreshQuizState();
                    break;
                // Answers were submitted, so the leaderboard is fetched next.
                case 1: // ANSWER_SENT
                    fetchResultAsync();
                    break;
                case 2: // UPDATE_TIME
                    // Drops any pending tick first, so that a second showQuestion call (after a
                    // joker swap, for example) does not leave two tick chains running.
                    removeMessages(2);
                    Question currentQuestion = dailyQuiz.questions[currentIndex];
                    // Whole seconds since the question was shown; a question shown 12.7 s ago
                    // gives 12, so the bar reads 12 of 25.
                    int diff = (int) ((TimeUtil.now() - currentQuestion.startDate.getTime()) / 1000);
                    if (diff < QUESTION_TIME_LIMIT_SECONDS) {
                        timerBar.setProgress(diff);
                        sendEmptyMessageDelayed(2, 1000);
                    } else {
                        // At 25 s or more, the question is marked timed out, saved and redrawn, so
                        // its cards show the correct answer and stop taking clicks; no further
                        // tick is scheduled.
                        timerBar.setProgress(QUESTION_TIME_LIMIT_SECONDS);
                        dailyQuiz.questions[currentIndex].timedOut = true;
                        quizRepository.saveQuiz(QuizActivity.this, dailyQuiz);
                        renderQuestion(currentQuestion);
                        // Index 7 is the eighth and last counted question. Timing out there ends
                        // the quiz once and submits the answers off the main thread; unlike
                        // onNextClicked, this path posts no message afterwards.
                        if (currentIndex == 7 && dailyQuiz.getEndDate().getTime() == 0) {
                            dailyQuiz.endDate = new Date();
                            new Thread(() -> submitAnswers()).start();
                        }
                    }
                    break;
                case MESSAGE_SHOW_RESULT:
                    showResultDialog();
                    break;
            }
        }

        // Same submission as syncQuizInBackground, but without the follow-up message 1.
        public final void submitAnswers() {
            QuizActivity activity = QuizActivity.this;
            activity.quizRepository.submitAnswers(activity.dailyQuiz, activity.session.user);
        }
    };

    /**
     * Looks up views, tints the joker icon, and fills in the greeting, avatar and date; the quiz
     * itself is loaded in onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);

        session = new UserSession(this);
        greetingView = (TextView) findViewById(R.id.tvUserName);
        dateView = (TextView) findViewById(R.id.tvDate);
        resultView = (TextView) findViewById(R.id.tvResult);
        questionCounterView = (TextView) findViewById(R.id.tvQuestionNumber);
        jokerView = (TextView) findViewById(R.id.tvJoker);
        avatarView = (ImageView) findViewById(R.id.ivUserImage);
        contentLayout = (LinearLayout) findViewById(R.id.llContent);
        questionLayout = (LinearLayout) findViewById(R.id.llQuestion);
        timerBar = (ProgressBar) questionLayout.findViewById(R.id.progress_bar);
        Resources resources = getResources();
        ThreadLocal local = FontLoader.LOCAL_CACHE;
        // The icon is drawn at the end of jokerView, tinted by createIconFilter.
        Drawable iconDrawable = resources.getDrawable(R.drawable.message_and_star, null);
        if (iconDrawable != null) {
            iconDrawable.setColorFilter(createIconFilter());
            jokerView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, iconDrawable, null);
        }

        if (session.isLoggedIn()) {
            greetingView.setText("Merhaba " + session.user.name);
            Glide.with(avatarView).load(preferences.getString("user_avatar", "")).centerCrop().into(avatarView);
        }
        // Formatted in the device's default locale as day, full month name and four-digit year.
        dateView.setText(new SimpleDateFormat("dd MMMM yyyy").format(new Date()));
        quizRepository = new QuizRepository(this);

        avatarView.setOnClickListener(v -> openLoginScreen(v));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * On each resume, a logged-in user gets the quiz reloaded off the main thread; anyone else
     * gets a login prompt in place of the content.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (session.isLoggedIn()) {
            refreshSession();
            // runAsync uses the common ForkJoinPool, which keeps the repository call off the main
            // thread.
            CompletableFuture.runAsync(() -> loadQuizAsync());
        } else {
            contentLayout.removeAllViews();
            TextView loginPromptText = new TextView(this);
            loginPromptText.setTextColor(getResources().getColor(R.color.small_header_text_color));
            loginPromptText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            loginPromptText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            loginPromptText.setText("Yarışmaya katılabilmek için öncelikle üye girişi yapmalısınız");
            contentLayout.addView(loginPromptText);
            ((LinearLayout.LayoutParams) loginPromptText.getLayoutParams()).topMargin = (int) (80 * screenMetrics.density);
            Button loginButton = new Button(this);
            loginButton.setText("Giriş Yap");
            loginButton.setTextColor(getResources().getColor(R.color.white));
            contentLayout.addView(loginButton);
            ((LinearLayout.LayoutParams) loginButton.getLayoutParams()).topMargin = (int) (40 * screenMetrics.density);
            loginButton.setOnClickListener(v -> openLoginFromResume(v));
        }
    }

    /**
     * Like openLoginScreen, it finishes this activity after starting login.
     */
    public final void openLoginFromResume(View view) {
        Intent loginIntent = new Intent(this, LoginActivity.class);
        startActivity(loginIntent);
        finish();
    }


    /**
     * Accepts a choice only within 25 s of startDate, ends included; a question started at t takes
     * clicks from t to t + 25,000 ms. Cards stay clickable until timeout, so a later click inside
     * the window replaces the earlier choice.
     */
    public final void onAnswerClicked(Question question, View view) {
        if (TimeUtil.now() >= question.startDate.getTime() && TimeUtil.now() <= question.startDate.getTime() + QUESTION_TIME_LIMIT_SECONDS * 1000) {
            question.answeredCorrectly = false;
            for (int index = 0; index < question.answers.length; index++) {
                // The card tag holds its answer index, set in renderQuestion; only the tapped
                // answer is marked selected, and answeredCorrectly is recomputed from it.
                question.answers[index].selected = (Integer) view.getTag() == index;
                if (question.answers[index].selected && question.answers[index].correct) {
                    question.answeredCorrectly = true;
                }
            }
            question.answerDate = new Date();
            question.selectedIndex = (Integer) view.getTag();
            quizRepository.saveQuiz(this, dailyQuiz);
            renderQuestion(question);
        } else {
            // A late click marks the current question timed out and saves it, without redrawing
            // the view.
            dailyQuiz.questions[currentIndex].timedOut = true;
            quizRepository.saveQuiz(this, dailyQuiz);
        }
    }

    /**
     * Swaps in the spare question from the last slot in place of the current one. This is refused
     * once the current question has timed out.
     */
    public final void useJoker(View view) {
        Question question = dailyQuiz.questions[currentIndex];
        if (question.timedOut) {
            Toast.makeText(this, "Süre dolduktan sonra joker kullanılamaz", Toast.LENGTH_SHORT).show();
            return;
        }
        dailyQuiz.jokerUsed = true;
        // Swap the current question with the spare joker question at the end
        dailyQuiz.questions[currentIndex] = dailyQuiz.questions[dailyQuiz.questions.length - 1];
        // The replaced question moves to the last slot, which the search for the next question
        // skips, and which the summary skips once jokerUsed is set.
        dailyQuiz.questions[dailyQuiz.questions.length - 1] = question;
        // The incoming question gets a fresh start time, so its 25 s window begins now;
        // showQuestion starts another tick, and the handler drops the older pending one.
        dailyQuiz.questions[currentIndex].startDate = new Date();
        quizRepository.saveQuiz(this, dailyQuiz);
        showQuestion(dailyQuiz.questions[currentIndex]);
    }

    /**
     * Below index 7 it moves to the next open question. At 7 it shows the summary: the first
     * finish stamps endDate, stops the ticks and submits in the background, which then chains to
     * the result dialog; a repeat finish only fetches the result again.
     */
    public final void onNextClicked(View view) {
        if (currentIndex < 7) {
            showNextUnanswered();
            return;
        }
        showSummary();
        if (dailyQuiz.getEndDate().getTime() == 0) {
            dailyQuiz.endDate = new Date();
            mHandler.removeMessages(2);
            new Thread(() -> syncQuizInBackground()).start();
            return;
        }
        fetchResultAsync();
    }

    public final void onStartClicked(View view) {
        showNextUnanswered();
    }

    public final void onResultDialogCancelled(DialogInterface dialogInterface) {
    }

    /**
     * Searches slots 0 to length-2 in order for the first question that was never started,
     * answered, skipped or timed out. A question that was already started counts as used, so one
     * left mid-timer is not shown again. When none remains the summary is shown; a null slot stops
     * the search with nothing shown.
     */
    public final void showNextUnanswered() {
        if (dailyQuiz == null) return;
        if (dailyQuiz.startedDate.getTime() == 0) {
            // The first call starts the clock for the three-hour rule in refreshQuizState; the
            // save inside showQuestion persists it.
            dailyQuiz.startedDate = new Date();
        }
        int index = 0;
        while (true) {
            if (index >= dailyQuiz.questions.length - 1) {
                showSummary();
                break;
            }
            Question question = dailyQuiz.questions[index];
            if (question == null) return;

            if (!(question.skipped || question.getAnswerDate().getTime() > 0 || question.timedOut || question.getStartDate().getTime() != 0)) {
                currentIndex = index;
                showQuestion(question);
                // startDate is set after showQuestion but before its first tick a second later, so
                // the tick measures from this moment.
                if (question.getStartDate().getTime() == 0) {
                    dailyQuiz.questions[currentIndex].startDate = new Date();
                    quizRepository.saveQuiz(this, dailyQuiz);
                }
                return;
            }
            index++;
        }
    }

    /**
     * Clears the content and adds the question text as the first child, which renderQuestion
     * keeps. It then draws the answers, saves, and starts the one-second tick.
     */
    public final void showQuestion(Question question) {
        questionLayout.setVisibility(View.VISIBLE);
        // The total is fixed at 8; currentIndex 2 reads Soru 3/8.
        questionCounterView.setText("Soru " + (currentIndex + 1) + "/8");
        contentLayout.removeAllViews();
        TextView questionText = new TextView(this);
        questionText.setTextColor(getResources().getColor(R.color.small_header_text_color));
        questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        questionText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((LinearLayout.LayoutParams) questionText.getLayoutParams()).topMargin = (int) (20 * screenMetrics.density);
        ((LinearLayout.LayoutParams) questionText.getLayoutParams()).bottomMargin = (int) (20 * screenMetrics.density);
        questionText.setText(question.text);
        contentLayout.addView(questionText);
        renderQuestion(question);
        quizRepository.saveQuiz(this, dailyQuiz);
        // The bar counts seconds, so its maximum equals the time limit.
        timerBar.setMax(QUESTION_TIME_LIMIT_SECONDS);
        mHandler.sendEmptyMessageDelayed(2, 1000);
    }

    /**
     * Lists each counted question with only its correct answer and the chosen answer, colored by
     * outcome, then sets a closing message from the correct count.
     */
    public final void showSummary() {
        contentLayout.removeAllViews();
        questionLayout.setVisibility(View.GONE);
        int correctCount = 0;
        int questionNumber = 1;
        for (Question question : dailyQuiz.questions) {
            // Questions flagged as joker are listed only when the joker was used; the replaced
            // question in the last slot is then left out.
            if (dailyQuiz.jokerUsed ? question != dailyQuiz.questions[dailyQuiz.questions.length - 1] : !question.joker) {
                if (question.answeredCorrectly) {
                    correctCount++;
                }
                TextView questionText = new TextView(this);
                questionText.setTextColor(getResources().getColor(R.color.small_header_text_color));
                questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                questionText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ((LinearLayout.LayoutParams) questionText.getLayoutParams()).topMargin = (int) (10 * screenMetrics.density);
                ((LinearLayout.LayoutParams) questionText.getLayoutParams()).bottomMargin = (int) (5 * screenMetrics.density);
                questionText.setText(questionNumber + "- " + question.text);
                contentLayout.addView(questionText);
                for (int answerIndex = 0; answerIndex < question.answers.length; answerIndex++) {
                    Answer answer = question.answers[answerIndex];
                    // Other answers are left out; when the chosen answer is the correct one, a
                    // single line appears.
                    if (answer.correct || answerIndex == question.selectedIndex) {
                        TextView answerText = new TextView(this);
                        String answerLabel = answerIndex == 0 ? "A" : answerIndex == 1 ? "B" : answerIndex == 2 ? "C" : "D";
                        answerText.setText(new StringBuilder("\t\t\t\t\t").append(answerLabel).append("- ").append(answer.text).toString());
                        answerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        answerText.setGravity(Gravity.CENTER_VERTICAL);
                        answerText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        contentLayout.addView(answerText);
                        ((LinearLayout.LayoutParams) questionText.getLayoutParams()).leftMargin = (int) (16 * screenMetrics.density);
                        // Correct and chosen uses color3, correct but not chosen the plain text
                        // color, and chosen but wrong the danger color.
                        if (answer.correct && question.selectedIndex == answerIndex) {
                            answerText.setTextColor(getResources().getColor(R.color.color3));
                        } else if (answer.correct) {
                            answerText.setTextColor(getResources().getColor(R.color.small_header_text_color));
                        } else if (answerIndex == question.selectedIndex) {
                            answerText.setTextColor(getResources().getColor(R.color.danger));
                        }
                    }
                }
                questionNumber++;
            }
        }

        // Thresholds are 8 correct, then 6 or 7, then 5 or fewer; for example, 6 correct gives the
        // middle message.
        if (correctCount == 8) {
            resultView.setText("Tebrikler tüm soruları doğru bildin. Yarın görüşmek üzere");
        } else if (correctCount > 5) {
            resultView.setText("İyi gidiyorsun ama daha iyisini yapabilirsin.");
        } else {
            resultView.setText("Daha fazlasini öğrenmek için yarın gene bekleriz.");
        }
    }

    /**
     * Redraws the answer cards, plus the joker and next buttons, below the question text; it is
     * called when a question is shown, on each answer and on timeout.
     */
    public final void renderQuestion(Question question) {
        try {
            // Child 0 is the question text from showQuestion, and everything after it is rebuilt.
            // Any exception from this removal is ignored.
            contentLayout.removeViews(1, contentLayout.getChildCount() - 1);
        } catch (Exception ignored) {
        }

        for (int answerIndex = 0; answerIndex < question.answers.length; answerIndex++) {
            Answer answer = question.answers[answerIndex];
            CardView cardView = new CardView(this);
            cardView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            cardView.setCardBackgroundColor(getResources().getColor(R.color.card_background));
            cardView.setElevation(2 * screenMetrics.density);
            cardView.setRadius(16 * screenMetrics.density);
            cardView.setUseCompatPadding(true);
            int horizontalPadding = (int) (16 * screenMetrics.density);
            cardView.setContentPadding(horizontalPadding, horizontalPadding, horizontalPadding, horizontalPadding);

            // After timeout the cards lock and reveal the outcome: the correct answer in color3
            // and a wrong choice in the danger color.
            if (question.timedOut) {
                cardView.setOnClickListener(null);
                if (answer.correct) {
                    cardView.setCardBackgroundColor(getResources().getColor(R.color.color3));
                } else if (answerIndex == question.selectedIndex) {
                    cardView.setCardBackgroundColor(getResources().getColor(R.color.danger));
                } else {
                    cardView.setCardBackgroundColor(getResources().getColor(R.color.card_background));
                }
            } else {
                if (answer.selected) {
                    cardView.setCardBackgroundColor(getResources().getColor(R.color.quiz_answer_selected));
                } else {
                    cardView.setCardBackgroundColor(getResources().getColor(R.color.card_background));
                }
                // The tag carries the index that onAnswerClicked compares against each answer.
                cardView.setTag(answerIndex);
                cardView.setOnClickListener(v -> onAnswerClicked(question, v));
            }

            TextView answerText = new TextView(this);
            // Every label past the fourth answer reads D.
            String answerLabel = answerIndex == 0 ? "A" : answerIndex == 1 ? "B" : answerIndex == 2 ? "C" : "D";
            answerText.setText(new StringBuilder().append(answerLabel).append("- ").append(answer.text).toString());
            answerText.setTextColor(getResources().getColor(R.color.small_header_text_color));
            answerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            answerText.setGravity(Gravity.CENTER_VERTICAL);
            answerText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            cardView.addView(answerText);
            contentLayout.addView(cardView);
        }

        // Offered only when a spare question exists and the single joker has not been spent.
        if (dailyQuiz.hasBonus && !dailyQuiz.jokerUsed) {
            TextView jokerButton = new TextView(this);
            jokerButton.setText("Soru değiştirme jokeri");
            jokerButton.setTextColor(getColor(R.color.small_header_text_color));
            LinearLayout.LayoutParams jokerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            jokerButton.setGravity(Gravity.CENTER);
            jokerButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            jokerParams.gravity = Gravity.RIGHT;
            jokerParams.topMargin = (int) (30 * screenMetrics.density);
            jokerButton.setLayoutParams(jokerParams);
            jokerButton.setClickable(true);
            jokerButton.setOnClickListener(v -> useJoker(v));
            contentLayout.addView(jokerButton);
        }

        // The next button appears only once the question is answered or timed out.
        if (question.timedOut || question.getAnswerDate().getTime() > 0) {
            // Without the joker, indices 0 to 7 get the button; with it, indices up to 8 do. From
            // index 7 on, the button reads Bitir.
            if (!(currentIndex < 9 && dailyQuiz.jokerUsed || currentIndex < 8)) return;

            TextView nextButton = new TextView(this);
            nextButton.setText(currentIndex < 7 ? "Sonraki Soru ->" : "Bitir");
            nextButton.setTextColor(getColor(R.color.small_header_text_color));
            LinearLayout.LayoutParams nextParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            nextButton.setGravity(Gravity.CENTER);
            nextButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            nextParams.gravity = Gravity.RIGHT;
            nextParams.topMargin = (int) (30 * screenMetrics.density);
            nextButton.setLayoutParams(nextParams);
            nextButton.setClickable(true);
            nextButton.setOnClickListener(v -> onNextClicked(v));
            contentLayout.addView(nextButton);
        }
    }

    /**
     * Shows the fetched result with the user's avatar; does nothing before fetchResult has
     * produced a result.
     */
    public final void showResultDialog() {
        if (result == null) return;
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.result_layout);
        dialog.setCancelable(true);
        TextView divanText = (TextView) dialog.findViewById(R.id.tvUserName);
        // The denominator leaves out the spare slot; 9 slots with 6 correct reads 6/8.
        divanText.setText(result.correctCount + "/" + (dailyQuiz.questions.length - 1) + " doğru cevapladın.");
        // An answeredDays above zero adds a streak line.
        if (result.answeredDays > 0) {
            divanText.setText(divanText.getText() + "\n" + "Son " + result.answeredDays + " gündür iyi gidiyorsun");
        }
        ImageView avatarView = (ImageView) dialog.findViewById(R.id.ivUserImage);
        Glide.with(avatarView).load(preferences.getString("user_avatar", "")).centerCrop().into(avatarView);
        dialog.show();
        dialog.setOnCancelListener(di -> onResultDialogCancelled(di));
    }

    /**
     * SRC_ATOP keeps the icon's shape and paints it in default_text_color.
     */
    public PorterDuffColorFilter createIconFilter() {
        return new PorterDuffColorFilter(getColor(R.color.default_text_color), PorterDuff.Mode.SRC_ATOP);
    }
}
