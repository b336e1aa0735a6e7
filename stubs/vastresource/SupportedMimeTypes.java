// Stand-in for SupportedMimeTypes, a VAST / IAB Open Measurement internal of the Pangle SDK's video player (renamed); no tracking reaches a network; only the members the bundled code calls.
package vastresource;

public class SupportedMimeTypes {
    public static java.util.Set MIME_TYPES = new java.util.HashSet(java.util.Arrays.asList("video/mp4", "video/3gpp", "video/webm"));
    public SupportedMimeTypes() {}
    public boolean contains(String a0) { return false; }
}
