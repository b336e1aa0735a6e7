// Stand-in for app.drm.DrmConfig, the media-crypto marker type of the ExoPlayer copy bundled with the Pangle (ByteDance) ad SDK (renamed); only what the bundled code uses.
package app.drm;

public interface DrmConfig {
}
