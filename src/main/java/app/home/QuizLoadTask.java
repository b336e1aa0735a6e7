/*
 * Loads the signed-in user's quiz into the adapter off the main thread, then always posts message
 * 19 to the adapter's handler after 100 ms.
 */
package app.home;

import android.os.AsyncTask;

import app.user.UserSession;

import com.draverio.ezanvakti.social.quiz.QuizRepository;

public final class QuizLoadTask extends AsyncTask<Void, Integer, String> {
    public final FeedAdapter adapter;

    public QuizLoadTask(FeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }


    @Override
    public String doInBackground(Void... arg0) {
        try {
            // load quiz
            QuizRepository quizRepository = new QuizRepository(adapter.context);
            UserSession user = new UserSession(adapter.context);
            // A user id of 0 or below skips the fetch and leaves adapter.quiz as it was; errors
            // are swallowed in the same way.
            if (user.getUserId() > 0) {
            adapter.quiz = quizRepository.getQuiz(user.getUserId());
            }
        } catch (Exception e) {
        }
        return null;}

    @Override
    public void onProgressUpdate(Integer... values) {
    }

    @Override
    public void onPostExecute(String result) {
        adapter.handler.sendEmptyMessageDelayed(19, 100);
    }
}
