// Stand-in for ads.remote.AdLoaderStub, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package ads.remote;

public class AdLoaderStub implements IAdLoader {
    public AdLoaderBuilder builder;
    public AdLoaderStub(Object a0) {}
}
