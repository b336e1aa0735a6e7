// Stand-in for version.VersionExtractor, a Pangle (ByteDance) ad SDK internal (renamed); only the members the bundled code calls.
package version;

public interface VersionExtractor {
    String extract(android.content.Context a0);
}
