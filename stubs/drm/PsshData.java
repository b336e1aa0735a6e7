// Stand-in for ExoPlayer's private PsshAtomUtil.PsshAtom (a parsed "pssh" box), which its library does not expose.
package drm;

import java.util.UUID;

public final class PsshData {
    public final UUID uuid;
    public final int version;
    public final byte[] data;

    public PsshData(UUID uuid, int version, byte[] data) {
        this.uuid = uuid;
        this.version = version;
        this.data = data;
    }
}
