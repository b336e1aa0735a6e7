// Stand-in for OkHttp (shrunk name in the bundled Retrofit converter): MediaType.Companion — B is get(String).
package Eg;

public final class D_2 {
    public static h B(String mediaType) {
        return new h(mediaType);
    }
}
