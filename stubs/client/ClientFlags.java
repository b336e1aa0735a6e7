// Stand-in for client.ClientFlags, the Google Mobile Ads SDK's flag registry, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
// Every flag answers its default value.
package client;

import com.google.android.gms.internal.ads.r1_2;

public class ClientFlags {
    public static final ClientFlags instance = new ClientFlags();
    public final FlagStore flagStore = new FlagStore();

    public static class FlagStore {
        public Object get(r1_2 flag) { return flag.defaultValue; }
    }
}
