package backend;

import java.util.List;

import org.json.JSONObject;

/**
 * The user service: user/authorize (finds or makes the account of a sign-in uid and gives its id
 * and contact choices), device/set, user/contact/set, and the settings backup (backup/set keeps the
 * backup text of a user with its date, backup/get gives it back as {"data": text}, backup/lastdate
 * gives the date as a quoted string). Accounts are kept under "user.accounts", backups under
 * "user.backup.<id>".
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
            default:
                return null;
        }
    }
}
