/*
 * Carries DRM initialization parameters (a scheme UUID, raw init bytes and a multi-session flag),
 * all fixed in the constructor. A class-wide device flag is also computed once, when the class
 * loads, from the manufacturer and model strings.
 */
package app.media;

import app.drm.DrmConfig;
import app.util.LanguageCodes;

import java.util.UUID;

public final class DrmInitData implements DrmConfig {
    public static final boolean isFireTvDevice;
    public final byte[] data;
    public final boolean multiSession;
    public final UUID uuid;

    static {
        String manufacturer = LanguageCodes.MANUFACTURER;
        boolean fireTv = false;
        // The flag becomes true only for manufacturer "Amazon" with model "AFTM" or "AFTB". Any
        // other pair leaves it false, including null values, because the literal is on the left of
        // equals.
        if ("Amazon".equals(manufacturer)) {
            String model = LanguageCodes.MODEL;
            if ("AFTM".equals(model) || "AFTB".equals(model)) {
                fireTv = true;
            }
        }
        isFireTvDevice = fireTv;
    }

    public DrmInitData(UUID uuid, byte[] data, boolean multiSession) {
        this.uuid = uuid;
        this.data = data;
        this.multiSession = multiSession;
    }
}
