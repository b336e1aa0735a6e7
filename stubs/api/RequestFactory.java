// Stand-in for api.RequestFactory, Pangle's (ByteDance) image loader (renamed): a host-given request factory; only the members the bundled code calls.
package api;

public interface RequestFactory {
}
