// Stand-in for OkHttp (shrunk name in the bundled Retrofit converter): MediaType, on the MediaType stand-in of the bundled OkHttp copy.
package Eg;

public class h extends http.ModeChangeListener {
    public final String mediaType;

    public h(String mediaType) {
        this.mediaType = mediaType;
    }

    @Override
    public String toString() {
        return mediaType;
    }
}
