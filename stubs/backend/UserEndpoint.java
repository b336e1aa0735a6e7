package backend;

import java.util.List;

import org.json.JSONObject;

/**
 * The user service: user/authorize (finds or makes the account of a sign-in uid and gives its id
 * and contact choices), device/set, user/contact/set, and the settings backup (backup/set keeps the
 * backup text of a user with its date, backup/get gives it back as {"data": text}, backup/lastdate
 * gives the date as a quoted string), and phone verification (phone/set keeps the number with a
 * random code, in place of a text message; phone/verify checks it; phone/status gives 1 once
 * verified). Accounts are kept under "user.accounts", backups under "user.backup.<id>", phones
 * under "user.phone.<id>"; user/remove deletes the account with its backup and phone. device/help gives the alert-settings help for the posted device (brand,
 * model, launcher version or -1, Android API level) in the query's language (tr or English): a header
 * naming the device, the steps (with the auto-start step for a posted launcher), no images, and the
 * settings to check for that API level.
 */
public final class UserEndpoint implements BackendServer.Endpoint {

    @Override
    public BackendServer.Reply serve(BackendServer.Request request, BackendServer server) throws Exception {
        List<JSONObject> accounts = SocialEndpoint.list(server, "user.accounts");
        JSONObject body = request.body == null || request.body.isEmpty() ? new JSONObject() : new JSONObject(request.body);
        switch (request.path) {
            case "user/authorize": {
                String uid = body.optString("googleUid");
                if (uid.isEmpty()) return BackendServer.Reply.error(400, "No account");
                for (JSONObject account : accounts)
                    if (account.getString("googleUid").equals(uid)) return BackendServer.Reply.json(account.toString());
                JSONObject account = new JSONObject().put("id", accounts.size() + 1).put("googleUid", uid).put("email", body.optString("email"))
                        .put("emailEnabled", false).put("notificationEnabled", true).put("experienceScore", 1.0);
                accounts.add(account);
                return BackendServer.Reply.json(account.toString());
            }
            case "device/set":
                SocialEndpoint.list(server, "user.devices").add(body);
                return BackendServer.Reply.json("true");
            case "user/contact/set":
                for (JSONObject account : accounts)
                    if (String.valueOf(account.getInt("id")).equals(request.query.get("userId"))) {
                        account.put("emailEnabled", Boolean.parseBoolean(request.query.get("email")))
                                .put("notificationEnabled", Boolean.parseBoolean(request.query.get("notification")));
                        return BackendServer.Reply.json("true");
                    }
                return BackendServer.Reply.json("false");
            case "backup/set":
                if (body.optInt("userId") < 1) return BackendServer.Reply.json("false");
                server.store.put("user.backup." + body.getInt("userId"), new JSONObject().put("data", body.getString("data"))
                        .put("date", SocialEndpoint.now()));
                return BackendServer.Reply.json("true");
            case "backup/get": {
                Object backup = server.store.get("user.backup." + request.query.get("userId"));
                return backup == null ? BackendServer.Reply.error(404, "No backup") : BackendServer.Reply.json(backup.toString());
            }
            case "backup/lastdate": {
                Object backup = server.store.get("user.backup." + request.query.get("userId"));
                return backup == null ? BackendServer.Reply.error(404, "No backup")
                        : BackendServer.Reply.json("\"" + ((JSONObject) backup).getString("date") + "\"");
            }
            case "phone/status": // 1 once phone/verify took the code that phone/set gave (kept under "user.phone.<id>")
                return BackendServer.Reply.json(((JSONObject) server.store.getOrDefault("user.phone." + request.query.get("userId"),
                        new JSONObject())).optBoolean("verified") ? "1" : "0");
            case "phone/set": {
                String phone = request.query.getOrDefault("phone", "");
                if (!phone.matches("\\+[0-9]{6,15}")) return BackendServer.Reply.json("false");
                server.store.put("user.phone." + request.query.get("userId"), new JSONObject().put("phone", phone)
                        .put("code", String.valueOf(100000 + new java.util.Random().nextInt(900000))).put("verified", false));
                return BackendServer.Reply.json("true");
            }
            case "phone/verify": {
                JSONObject phone = (JSONObject) server.store.get("user.phone." + request.query.get("userId"));
                boolean ok = phone != null && phone.getString("phone").equals(request.query.get("phone")) && phone.getString("code").equals(request.query.get("otp"));
                if (ok) phone.put("verified", true);
                return BackendServer.Reply.json(String.valueOf(ok));
            }
            case "user/remove": {
                String id = request.query.get("userId");
                boolean removed = accounts.removeIf(account -> String.valueOf(account.optInt("id")).equals(id));
                server.store.remove("user.backup." + id);
                server.store.remove("user.phone." + id);
                return BackendServer.Reply.json(String.valueOf(removed));
            }
            case "device/help": {
                boolean tr = "tr".equals(request.query.get("language"));
                String device = (body.optString("brand") + " " + body.optString("model")).trim();
                int os = body.optInt("os");
                String steps = tr ? "Uygulamanın arka planda çalışmasına izin verin: Ayarlar > Uygulamalar > Pil > Kısıtlamasız."
                        : "Let the app run in the background: Settings > Apps > Battery > Unrestricted.";
                String launcher = body.optString("launcher", "-1");
                if (!"-1".equals(launcher)) // the maker's launcher, named by the posted brand
                    steps += tr ? " " + body.optString("brand") + " başlatıcısı, sürüm " + launcher + ": uygulamanın otomatik başlatılmasına izin verin."
                            : " " + body.optString("brand") + " launcher, version " + launcher + ": allow the app to start automatically.";
                StringBuilder checks = new StringBuilder("<li>" + (tr ? "Pil optimizasyonu kapalı" : "Battery optimisation off") + "</li>");
                if (os >= 31) checks.append("<li>").append(tr ? "Alarmlar ve hatırlatıcılar izni" : "Alarms &amp; reminders allowed").append("</li>");
                if (os >= 33) checks.append("<li>").append(tr ? "Bildirim izni" : "Notifications allowed").append("</li>");
                return BackendServer.Reply.json(new JSONObject().put("header", tr ? device + " için uyarı ayarları" : "Alert settings for " + device)
                        .put("description", steps).put("images", "").put("indicators", checks.toString()).toString());
            }
            default:
                return null;
        }
    }
}
