// Stand-in for ads.remote.IAdLoader, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package ads.remote;

public interface IAdLoader {
}
