package backend;

/**
 * Stand-in for the media host (the app's "multimedia" host): the files that are stored as bytes
 * under "media/<path>" (melodies/<id>.mp3, wallpapers/<size>_<id>.jpg, hikmetname/<id>.jpg),
 * served as they are.
 */
public final class MediaEndpoint implements BackendServer.Endpoint {

    @Override
    public BackendServer.Reply serve(BackendServer.Request request, BackendServer server) {
        Object file = server.store.get("media/" + request.path);
        if (!(file instanceof byte[])) return null;
        return new BackendServer.Reply(200, (byte[]) file, request.path.endsWith(".mp3") ? "audio/mpeg" : "image/jpeg");
    }
}
