/*
 * Serves the feed, reactions and quiz from lists in server.store that list() creates on first use
 * as copy-on-write lists, which is why post/action/remove can remove an action inside its own
 * for-each loop without an exception. Paths starting with zikr/ are handed to a new ZikrEndpoint
 * after the body has been parsed. Quiz answers are stored as the posted body as it came. Paths not
 * listed give null.
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The social service: the prayer-request feed (posts, post/add/pray, user/posts, post/remove),
 * reactions (post/action/add, post/action/remove, which keep each post's actionsInfo and
 * groupedActions), user/info (how many actions a user made) and the daily quiz (quiz/questions from
 * the questions stored under "social.quiz", with the count and time of the user's answers to the day's
 * quiz once sent; quiz/set/answer, leaderboard/user) and pray/suggestion (a prayer request written
 * from the user's few words, in Turkish or English). Posts are kept under "social.posts" and actions
 * under "social.actions", newest last.
 */
public final class SocialEndpoint implements BackendServer.Endpoint {

    static final int PAGE = 30;

    @SuppressWarnings("unchecked")
    static List<JSONObject> list(BackendServer server, String name) {
        return (List<JSONObject>) server.store.computeIfAbsent(name, k -> new CopyOnWriteArrayList<JSONObject>());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date());
    }

    @Override
    public BackendServer.Reply serve(BackendServer.Request request, BackendServer server) throws Exception {
        List<JSONObject> posts = list(server, "social.posts"), actions = list(server, "social.actions");
        JSONObject body = request.body == null || request.body.isEmpty() ? new JSONObject() : new JSONObject(request.body);
        if (request.path.startsWith("zikr/")) return new ZikrEndpoint().serve(request, server);
        switch (request.path) {
            case "posts": { // newest first, PAGE a page, the language's posts without the excluded types
                List<Object> excluded = new ArrayList<>();
                JSONArray types = body.optJSONArray("excludeTypes");
                for (int i = 0; types != null && i < types.length(); i++) excluded.add(types.get(i));
                JSONArray page = new JSONArray();
                int skip = body.optInt("page") * PAGE;
                for (int i = posts.size() - 1; i >= 0 && page.length() < PAGE; i--) {
                    JSONObject post = posts.get(i);
                    if (excluded.contains(post.getInt("type")) || !post.optString("language").equals(body.optString("language"))) continue;
                    if (skip-- > 0) continue;
                    page.put(post);
                }
                return BackendServer.Reply.json(page.toString());
            }
            case "user/posts": {
                JSONArray mine = new JSONArray();
                for (JSONObject post : posts)
                    if (String.valueOf(post.getInt("userId")).equals(request.query.get("userId"))) mine.put(post);
                return BackendServer.Reply.json(mine.toString());
            }
            case "post/add/pray": {
                if (body.optInt("userId") < 1) return BackendServer.Reply.error(401, "Sign in first");
                JSONObject pray = new JSONObject().put("id", posts.size() + 1).put("body", body.getString("body")).put("targetActionCount", 100);
                posts.add(new JSONObject().put("id", String.valueOf(posts.size() + 1)).put("userId", body.getInt("userId"))
                        .put("type", 0).put("status", 0).put("language", body.optString("language")).put("pray", pray)
                        .put("creationDate", now()).put("actionsInfo", new JSONObject().put("count", 0).put("actions", new JSONArray()))
                        .put("groupedActions", new JSONArray()));
                return BackendServer.Reply.json("true");
            }
            case "post/remove": {
                posts.removeIf(post -> post.optString("id").equals(request.query.get("id")));
                return BackendServer.Reply.json("true");
            }
            case "post/action/add": {
                JSONObject post = find(posts, body.optString("postId"));
                if (post == null || body.optInt("userId") < 1) return BackendServer.Reply.error(404, "error: no such post");
                JSONObject action = new JSONObject().put("id", String.valueOf(actions.size() + 1)).put("postId", post.getString("id"))
                        .put("userId", body.getInt("userId")).put("body", body.optString("body")).put("type", body.optInt("type"));
                actions.add(action);
                count(post, action, 1);
                return BackendServer.Reply.json("\"" + action.getString("id") + "\"");
            }
            case "post/action/remove": {
                for (JSONObject action : actions)
                    if (action.getString("id").equals(request.query.get("actionId"))
                            && String.valueOf(action.getInt("userId")).equals(request.query.get("userId"))) {
                        actions.remove(action);
                        JSONObject post = find(posts, action.getString("postId"));
                        if (post != null) count(post, action, -1);
                        return BackendServer.Reply.json("true");
                    }
                return BackendServer.Reply.json("false");
            }
            case "user/info": {
                int made = 0;
                for (JSONObject action : actions)
                    if (String.valueOf(action.getInt("userId")).equals(request.query.get("userId"))) made++;
                return BackendServer.Reply.json(new JSONObject().put("actionCount", made).put("serverDate", now())
                        .put("socialScore", made / 10.0).toString());
            }
            case "quiz/questions": {
                JSONArray questions = (JSONArray) server.store.getOrDefault("social.quiz", new JSONArray());
                String id = "quiz-" + request.query.get("userId") + "-" + now().substring(0, 10); // the user's quiz of the day
                JSONObject info = new JSONObject().put("id", id).put("answerCount", 0).put("duration", 0);
                for (JSONObject answer : list(server, "social.quiz.answers"))
                    if (answer.optString("id").equals(id)) info.put("answerCount", answer.getInt("answerCount")).put("duration", answer.getInt("duration"));
                return BackendServer.Reply.json(new JSONObject().put("questions", questions).put("lastDate", now())
                        .put("answersInfo", info).toString());
            }
            case "quiz/set/answer": {
                list(server, "social.quiz.answers").add(body);
                return BackendServer.Reply.json("true");
            }
            case "leaderboard/user": {
                int answers = 0, days = 0, duration = 0;
                for (JSONObject answer : list(server, "social.quiz.answers"))
                    if (String.valueOf(answer.getInt("userId")).equals(request.query.get("userId"))) {
                        answers += answer.getInt("answerCount");
                        duration += answer.getInt("duration");
                        days++;
                    }
                return BackendServer.Reply.json(new JSONObject().put("answer", answers).put("answeredDays", days).put("duration", duration).toString());
            }
            case "pray/suggestion": {
                String words = body.optString("body").trim().replaceAll("[.!]+$", "");
                if (words.isEmpty()) return BackendServer.Reply.json("[]");
                return BackendServer.Reply.json(new JSONArray().put("tr".equals(body.optString("language"))
                        ? "Kardeşlerim, " + words + " için dua eder misiniz? Allah kolaylık ve hayırlı sonuç versin."
                        : "Dear brothers and sisters, please pray for " + words + ". May Allah make it easy and grant a good outcome.").toString());
            }
            default:
                return null;
        }
    }

    static JSONObject find(List<JSONObject> posts, String id) {
        for (JSONObject post : posts)
            if (post.optString("id").equals(id)) return post;
        return null;
    }

    /** Adds (+1) or takes back (-1) one action in the post's count, its emoji list and its group. */
    static void count(JSONObject post, JSONObject action, int step) throws Exception {
        JSONObject info = post.getJSONObject("actionsInfo");
        info.put("count", info.getInt("count") + step);
        String emoji = action.optString("body");
        if (emoji.isEmpty()) return;
        JSONArray emojis = info.getJSONArray("actions"), groups = post.getJSONArray("groupedActions");
        JSONObject group = null;
        for (int i = 0; i < groups.length(); i++)
            if (groups.getJSONObject(i).getString("emoji").equals(emoji)) group = groups.getJSONObject(i);
        if (group == null) groups.put(group = new JSONObject().put("emoji", emoji).put("count", 0));
        group.put("count", group.getInt("count") + step);
        if (step > 0 && group.getInt("count") == 1) emojis.put(emoji);
        for (int i = emojis.length() - 1; step < 0 && group.getInt("count") == 0 && i >= 0; i--)
            if (emojis.getString(i).equals(emoji)) emojis.remove(i);
    }
}
