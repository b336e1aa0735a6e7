// Stand-in for the URL type of the HTTP client internal of a bundled ad SDK (http, renamed) that no served package holds.
package http;

public class HttpUrl {
    public final String value;

    public HttpUrl(String value) {
        this.value = value;
    }

    public String asString() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
