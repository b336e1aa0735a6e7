// Stand-in for ump.RequestParams, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package ump;

public class RequestParams {
    public Object debugSettings;
    public RequestParams(Object a0) {}
}
