package backend;

import org.json.JSONObject;

/**
 * Stand-in for the assistant's chat service (POST ai/chat with {text, brand, session, version}).
 * It answers with the question itself as the "cevap" field: a question that is already a command
 * the app knows ("{/menu/...}", "{/ayar/...}") comes back as that command, any other text is
 * echoed. Each question is kept under "ai.session.<session>".
 */
public final class AiEndpoint implements BackendServer.Endpoint {

    @Override
    @SuppressWarnings("unchecked")
    public BackendServer.Reply serve(BackendServer.Request request, BackendServer server) throws Exception {
        if (!"chat".equals(request.path) || !"POST".equals(request.method))
            return null;
        JSONObject question = new JSONObject(request.body);
        String text = question.optString("text").trim();
        ((java.util.List<String>) server.store.computeIfAbsent("ai.session." + question.optString("session"),
                k -> new java.util.concurrent.CopyOnWriteArrayList<String>())).add(text);
        return BackendServer.Reply.json(new JSONObject().put("cevap", text).toString());
    }
}
