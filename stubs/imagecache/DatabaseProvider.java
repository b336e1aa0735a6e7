// Stand-in for imagecache.DatabaseProvider, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package imagecache;

public interface DatabaseProvider {
}
