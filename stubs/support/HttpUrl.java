// Stand-in for support.HttpUrl, OkHttp's URL (bundled copy, renamed); only the members the bundled code calls.
package support;

public class HttpUrl {
}
