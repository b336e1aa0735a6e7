package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the group khatm service (service-khatm, v4.0): khatms (public ones numbered, private
 * ones joined by their code), their members, and the parts (tasks) that users take, read or cancel.
 * A Quran khatm is split by juz (1), surah (2) or page (3); a cevsen khatm by chapter (5). Progress
 * is the share of each split's parts taken (setted) and read (readed). While no public khatm has
 * a free part, listing opens the next numbered one. State lives in server.store under "khatm".
 */
public final class KhatmEndpoint implements BackendServer.Endpoint {

    static final Map<Integer, Integer> PARTS = Map.of(1, 30, 2, 114, 3, 604, 5, 100);
    static final String[] TYPE_NAMES = {"", "Cuz", "Sure", "Sayfa", "Ayet", "Bab"};

    static final class Task {
        int id, userId, type, number;
        String state = "taken"; // taken, read, cancelled
        long start = System.currentTimeMillis(), end;
    }

    static final class Khatm {
        int id, number;
        String description = "", code = "", kind = "kuran";
        long created = System.currentTimeMillis();
        List<Integer> members = new ArrayList<>();
        List<Task> tasks = new ArrayList<>();

        int[] types() {
            return kind.equals("cevsen") ? new int[]{5} : new int[]{1, 2, 3};
        }

        boolean free(int type, int number) {
            for (Task t : tasks)
                if (t.type == type && t.number == number && !t.state.equals("cancelled"))
                    return false;
            return number >= 1 && number <= PARTS.get(type);
        }

        double share(boolean read) {
            double sum = 0;
            for (Task t : tasks)
                if (read ? t.state.equals("read") : !t.state.equals("cancelled"))
                    sum += 1.0 / PARTS.get(t.type) / types().length;
            return Math.min(1, sum);
        }
    }

    static final class State {
        final Map<Integer, Khatm> khatms = new LinkedHashMap<>();
        final Map<Integer, Task> tasks = new LinkedHashMap<>();
        final Random random = new Random();
    }

    @Override
    public BackendServer.Reply serve(BackendServer.Request request, BackendServer server) throws Exception {
        State state = (State) server.store.computeIfAbsent("khatm", k -> new State());
        synchronized (state) {
            Map<String, String> q = request.query;
            int userId = q.containsKey("userId") ? Integer.parseInt(q.get("userId")) : 0;
            switch (request.path) {
                case "khatm/list": {
                    openPublic(state);
                    JSONArray array = new JSONArray();
                    for (Khatm k : state.khatms.values())
                        if (k.members.contains(userId) || ("1".equals(q.get("type")) && k.code.isEmpty()))
                            array.put(json(k));
                    return BackendServer.Reply.json(array.toString());
                }
                case "khatm/detail": {
                    Khatm k = state.khatms.get(Integer.parseInt(q.get("id")));
                    if (k == null)
                        return fail("Khatm not found");
                    JSONObject counts = new JSONObject();
                    for (int type : k.types())
                        counts.put("" + type, free(k, type).size());
                    return BackendServer.Reply.json(counts.toString());
                }
                case "task/free": {
                    Khatm k = state.khatms.get(Integer.parseInt(q.get("khatmId")));
                    return k == null ? fail("Khatm not found")
                            : BackendServer.Reply.json(new JSONArray(free(k, Integer.parseInt(q.get("sectiontype")))).toString());
                }
                case "khatm/create": {
                    if (userId < 1)
                        return fail("Sign in first");
                    Khatm k = new Khatm();
                    k.id = state.khatms.size() + 1;
                    k.description = q.getOrDefault("description", "");
                    k.kind = q.getOrDefault("type", "kuran");
                    do {
                        k.code = Long.toString(60466176L + state.random.nextInt(2000000000), 36).toUpperCase();
                    } while (byCode(state, k.code) != null);
                    k.members.add(userId);
                    state.khatms.put(k.id, k);
                    return BackendServer.Reply.json("\"" + k.code + "\"");
                }
                case "khatm/join": {
                    Khatm k = byCode(state, q.getOrDefault("code", ""));
                    if (k == null)
                        return fail("No khatm has this code");
                    if (!k.members.contains(userId))
                        k.members.add(userId);
                    return BackendServer.Reply.json("true");
                }
                case "khatm/leave": {
                    Khatm k = state.khatms.get(Integer.parseInt(q.get("khatmId")));
                    return BackendServer.Reply.json("" + (k != null && k.members.remove((Integer) userId)));
                }
                case "task/take": {
                    Khatm k = state.khatms.get(Integer.parseInt(q.get("khatmId")));
                    int type = Integer.parseInt(q.get("sectiontype")), number = Integer.parseInt(q.get("value"));
                    if (k == null || !PARTS.containsKey(type) || !k.free(type, number))
                        return fail("This part is not free");
                    Task t = new Task();
                    t.id = state.tasks.size() + 1;
                    t.userId = userId;
                    t.type = type;
                    t.number = number;
                    k.tasks.add(t);
                    if (!k.members.contains(userId))
                        k.members.add(userId);
                    state.tasks.put(t.id, t);
                    return BackendServer.Reply.json("\"" + t.id + "\"");
                }
                case "task/complete":
                case "task/cancel": {
                    Task t = state.tasks.get(Integer.parseInt(q.get("taskId")));
                    if (t == null || !t.state.equals("taken"))
                        return fail("No open reading");
                    t.state = request.path.endsWith("complete") ? "read" : "cancelled";
                    t.end = System.currentTimeMillis();
                    return BackendServer.Reply.json("true");
                }
                case "task/list": {
                    JSONArray array = new JSONArray();
                    for (Khatm k : state.khatms.values())
                        for (Task t : k.tasks)
                            if (t.userId == userId && t.state.equals("taken"))
                                array.put(new JSONObject().put("id", "" + t.id).put("type", TYPE_NAMES[t.type])
                                        .put("number", t.number).put("khatm", json(k)).put("startDate", t.start).put("endDate", t.end));
                    return BackendServer.Reply.json(array.toString());
                }
                default:
                    return null;
            }
        }
    }

    static void openPublic(State state) {
        int number = 0;
        for (Khatm k : state.khatms.values())
            if (k.code.isEmpty()) {
                number = Math.max(number, k.number);
                for (int type : k.types())
                    if (!free(k, type).isEmpty())
                        return;
            }
        Khatm k = new Khatm();
        k.id = state.khatms.size() + 1;
        k.number = number + 1;
        state.khatms.put(k.id, k);
    }

    static List<Integer> free(Khatm k, int type) {
        List<Integer> list = new ArrayList<>();
        if (PARTS.containsKey(type))
            for (int n = 1; n <= PARTS.get(type); n++)
                if (k.free(type, n))
                    list.add(n);
        return list;
    }

    static Khatm byCode(State state, String code) {
        for (Khatm k : state.khatms.values())
            if (!k.code.isEmpty() && k.code.equalsIgnoreCase(code.trim()))
                return k;
        return null;
    }

    static JSONObject json(Khatm k) throws Exception {
        return new JSONObject().put("id", k.id).put("number", k.number).put("name", k.description)
                .put("description", k.description).put("privateCode", k.code).put("link", k.code.isEmpty() ? "" : "https://app.example/hatim/" + k.code)
                .put("creationDate", k.created).put("sharedUserCount", k.members.size())
                .put("setted", k.share(false)).put("readed", k.share(true));
    }

    /** The error body the app reads (PrayerService.parseErrorMessage takes "detail"). */
    static BackendServer.Reply fail(String detail) throws Exception {
        return new BackendServer.Reply(500, new JSONObject().put("title", "error").put("detail", detail).toString()
                .getBytes(java.nio.charset.StandardCharsets.UTF_8), "application/json; charset=UTF-8");
    }
}
