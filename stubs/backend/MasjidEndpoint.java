/*
 * Answers each masjid path from lists kept in server.store, which SocialEndpoint.list fetches or
 * creates on each request, so all state lives in memory and is shared with any endpoint that reads
 * the same keys. The masjid is looked up once, before the switch, by the masjidId from the body or
 * else the query; update and invite-accept look it up again by their own keys. Permission is the
 * member's role number from role(), which gives -1 for a non-member, checked against 0, 1 or 2 per
 * path. Paths not listed give null.
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the masjid service (service-masjid, v1.0): mosques that users create (masjid/create,
 * the creator becomes its admin with role 3), update (masjid/update), read (masjid/get with its
 * admins, each with the name and e-mail of the user service's account, its informations and custom times), find in a latitude/longitude box (masjid/search), join
 * and leave (masjid/join, masjid/exit, masjid/member/update), list per user (user/masjids), fixed
 * custom times (masjid/custom-time/set, "HH:mm" given back as today's date and time), informations
 * (masjid/information/add, /remove) and invites (masjid/invite gives a link text, invite-detail,
 * invite-accept), and the pairing of a mosque's display screen, by the code it shows
 * (masjid/pair-withcode) or by the client id of its link (masjid/pair-withid), kept under
 * "masjid.screens". Mosques live in server.store under "masjid.list", members under "masjid.members".
 */
public final class MasjidEndpoint implements BackendServer.Endpoint {

    static final String[] OFFSETS = {"offsetFajr", "offsetSunrise", "offsetDhuhr", "offsetAsr", "offsetMaghrib", "offsetIsha"};
    static final String[] TIMES = {"fajr", "dhuhr", "asr", "maghrib", "isha"};

    @Override
    public BackendServer.Reply serve(BackendServer.Request request, BackendServer server) throws Exception {
        List<JSONObject> masjids = SocialEndpoint.list(server, "masjid.list");
        List<JSONObject> members = SocialEndpoint.list(server, "masjid.members");
        List<JSONObject> invites = SocialEndpoint.list(server, "masjid.invites");
        JSONObject body = request.body == null || request.body.isEmpty() ? new JSONObject() : new JSONObject(request.body);
        String id = body.has("masjidId") ? body.getString("masjidId") : request.query.get("masjidId");
        JSONObject masjid = find(masjids, "id", id);
        switch (request.path) {
            case "masjid/create": {
                if (body.optString("name").isEmpty() || body.optInt("userId") < 1) return BackendServer.Reply.error(400, "Name and user required");
                JSONObject created = new JSONObject(body.toString()).put("id", UUID.randomUUID().toString()).put("status", 1)
                        .put("creationDate", SocialEndpoint.now()).put("updateDate", SocialEndpoint.now()).put("informations", new JSONArray());
                created.remove("userId");
                for (String key : new String[]{"description", "language"})
                    if (!created.has(key)) created.put(key, "");
                masjids.add(created);
                members.add(member(created, body.getInt("userId"), 3, true));
                return BackendServer.Reply.json(JSONObject.quote(created.getString("id")));
            }
            case "masjid/update": {
                masjid = find(masjids, "id", body.optString("id"));
                if (masjid == null || role(members, masjid, body.optInt("userId")) < 2) return BackendServer.Reply.error(403, "Not an admin");
                for (java.util.Iterator<String> keys = body.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    if (!key.equals("userId")) masjid.put(key, body.get(key));
                }
                masjid.put("updateDate", SocialEndpoint.now());
                return BackendServer.Reply.json("true");
            }
            case "masjid/get": {
                if (masjid == null) return BackendServer.Reply.error(404, "No such masjid");
                JSONArray admins = new JSONArray();
                int count = 0;
                for (JSONObject m : members)
                    if (m.getString("masjidId").equals(id)) {
                        count++;
                        if (m.getInt("role") > 0) { // the name and address of the user service's account, as stored
                            JSONObject account = find(SocialEndpoint.list(server, "user.accounts"), "id", String.valueOf(m.getInt("userId")));
                            if (account == null) account = new JSONObject();
                            admins.put(new JSONObject().put("userId", m.getInt("userId")).put("name", account.opt("name"))
                                    .put("email", account.optString("email")).put("phone", "").put("role", m.getInt("role")));
                        }
                    }
                JSONObject info = new JSONObject(masjid.toString());
                info.remove("informations");
                info.remove("customTimes");
                return BackendServer.Reply.json(new JSONObject().put("masjid", info).put("memberCount", count).put("admins", admins)
                        .put("informations", masjid.getJSONArray("informations")).put("customTimes", masjid.opt("customTimes")).toString());
            }
            case "masjid/search": {
                double latMin = Double.parseDouble(request.query.get("latMin")), latMax = Double.parseDouble(request.query.get("latMax"));
                double lonMin = Double.parseDouble(request.query.get("lonMin")), lonMax = Double.parseDouble(request.query.get("lonMax"));
                JSONArray found = new JSONArray();
                for (JSONObject m : masjids) {
                    double lat = m.getDouble("lat"), lon = m.getDouble("lon");
                    if (lat >= latMin && lat <= latMax && lon >= lonMin && lon <= lonMax) found.put(summary(m));
                }
                return BackendServer.Reply.json(found.toString());
            }
            case "user/masjids": {
                JSONArray mine = new JSONArray();
                for (JSONObject m : members)
                    if (String.valueOf(m.getInt("userId")).equals(request.query.get("userId"))) {
                        JSONObject joined = find(masjids, "id", m.getString("masjidId"));
                        if (joined != null)
                            mine.put(summary(joined).put("userRole", m.getInt("role")).put("memberCount", count(members, joined))
                                    .put("userNotificationEnabled", m.getBoolean("notificationEnabled")));
                    }
                return BackendServer.Reply.json(mine.toString());
            }
            case "masjid/join": {
                if (masjid == null || body.optInt("userId") < 1) return BackendServer.Reply.json("false");
                if (role(members, masjid, body.getInt("userId")) < 0)
                    members.add(member(masjid, body.getInt("userId"), 0, body.optBoolean("notificationEnabled", true)));
                return BackendServer.Reply.json("true");
            }
            case "masjid/exit":
                return BackendServer.Reply.json(String.valueOf(masjid != null && members.remove(membership(members, masjid, body.optInt("userId")))));
            case "masjid/member/update": {
                JSONObject m = masjid == null ? null : membership(members, masjid, body.optInt("userId"));
                if (m == null) return BackendServer.Reply.json("false");
                m.put("notificationEnabled", body.getBoolean("notificationEnabled"));
                return BackendServer.Reply.json("true");
            }
            case "masjid/custom-time/set": {
                if (masjid == null || role(members, masjid, body.optInt("userId")) < 2) return BackendServer.Reply.json("false");
                String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
                JSONObject times = new JSONObject();
                for (String name : TIMES)
                    times.put(name, body.has(name) ? today + "T" + body.getString(name) + ":00" : JSONObject.NULL);
                masjid.put("customTimes", times);
                return BackendServer.Reply.json("true");
            }
            case "masjid/information/add": {
                if (masjid == null || role(members, masjid, body.optInt("userId")) < 1) return BackendServer.Reply.json("false");
                JSONObject info = new JSONObject(body.toString()).put("id", UUID.randomUUID().toString());
                for (String key : new String[]{"beginDate", "endDate"})
                    if (info.optString(key).isEmpty()) info.put(key, key.equals("beginDate") ? SocialEndpoint.now() : JSONObject.NULL);
                masjid.getJSONArray("informations").put(info);
                return BackendServer.Reply.json("true");
            }
            case "masjid/information/remove": {
                if (masjid == null || role(members, masjid, body.optInt("userId")) < 1) return BackendServer.Reply.json("false");
                JSONArray infos = masjid.getJSONArray("informations");
                for (int i = 0; i < infos.length(); i++)
                    if (infos.getJSONObject(i).getString("id").equals(body.optString("id"))) infos.remove(i--);
                return BackendServer.Reply.json("true");
            }
            case "masjid/invite": {
                if (masjid == null || role(members, masjid, body.optInt("inviterId")) < 0) return BackendServer.Reply.error(403, "Not a member");
                JSONObject invite = new JSONObject().put("inviteId", UUID.randomUUID().toString()).put("masjidId", id)
                        .put("role", body.optInt("role")).put("email", body.optString("toEmail")).put("expired", false);
                invites.add(invite);
                return BackendServer.Reply.json(new JSONObject().put("message", masjid.getString("name")
                        + ": https://prayerapp.example/masjid?invite=" + invite.getString("inviteId")).toString());
            }
            case "masjid/invite-detail": {
                JSONObject invite = find(invites, "inviteId", request.query.get("id"));
                return invite == null ? BackendServer.Reply.error(404, "No such invite") : BackendServer.Reply.json(invite.toString());
            }
            case "masjid/invite-accept": {
                JSONObject invite = find(invites, "inviteId", body.optString("inviteId"));
                masjid = invite == null ? null : find(masjids, "id", invite.getString("masjidId"));
                if (masjid == null || invite.getBoolean("expired") || body.optInt("userId") < 1) return BackendServer.Reply.json("false");
                members.remove(membership(members, masjid, body.getInt("userId")));
                members.add(member(masjid, body.getInt("userId"), invite.getInt("role"), true));
                invite.put("expired", true);
                return BackendServer.Reply.json("true");
            }
            case "masjid/pair-withcode":
            case "masjid/pair-withid": {
                String screen = request.path.endsWith("code") ? request.query.getOrDefault("code", "") : request.query.getOrDefault("clientId", "");
                if (masjid == null || !screen.matches(request.path.endsWith("code") ? "[0-9]{1,6}" : "[\\w-]+")) return BackendServer.Reply.json("false");
                SocialEndpoint.list(server, "masjid.screens").add(new JSONObject().put("masjidId", id).put("screen", screen).put("pairDate", SocialEndpoint.now()));
                return BackendServer.Reply.json("true");
            }
            default:
                return null;
        }
    }

    static JSONObject find(List<JSONObject> list, String key, String value) {
        for (JSONObject item : list)
            if (item.optString(key).equals(value)) return item;
        return null;
    }

    static JSONObject summary(JSONObject m) throws Exception {
        JSONObject s = new JSONObject();
        for (String key : new String[]{"id", "name", "lat", "lon", "status", "creationDate", "updateDate"})
            s.put(key, m.get(key));
        return s.put("description", m.optString("description"));
    }

    static JSONObject member(JSONObject masjid, int userId, int role, boolean notify) throws Exception {
        return new JSONObject().put("masjidId", masjid.getString("id")).put("userId", userId).put("role", role).put("notificationEnabled", notify);
    }

    static JSONObject membership(List<JSONObject> members, JSONObject masjid, int userId) throws Exception {
        for (JSONObject m : members)
            if (m.getString("masjidId").equals(masjid.getString("id")) && m.getInt("userId") == userId) return m;
        return null;
    }

    static int role(List<JSONObject> members, JSONObject masjid, int userId) throws Exception {
        JSONObject m = membership(members, masjid, userId);
        return m == null ? -1 : m.getInt("role");
    }

    static int count(List<JSONObject> members, JSONObject masjid) throws Exception {
        int n = 0;
        for (JSONObject m : members)
            if (m.getString("masjidId").equals(masjid.getString("id"))) n++;
        return n;
    }
}
