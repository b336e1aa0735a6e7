package backend;

/**
 * Stand-in for the radio's stream host (an Icecast-style server, reached by its host name's first label): stream1
 * streams the sample tone and counts its listeners in the store; stats.json tells what is streamed and to how many,
 * in the {"icestats":{"source":{...}}} form RadioService reads.
 */
public final class RadioEndpoint implements BackendServer.Endpoint {

    @Override
    public BackendServer.Reply serve(BackendServer.Request request, BackendServer server) {
        if (request.path.equals("stream1")) {
            server.store.merge("radio.listeners", 1, (a, b) -> (Integer) a + (Integer) b);
            return new BackendServer.Reply(200, DownloadEndpoint.tone(2), "audio/wav");
        }
        if (request.path.equals("stats.json"))
            return BackendServer.Reply.json("{\"icestats\":{\"source\":{\"listeners\":" + server.store.getOrDefault("radio.listeners", 0)
                    + ",\"artist\":\"Sample tone\",\"title\":\"440 Hz\"}}}");
        return null;
    }
}
