// Stand-in for ump.RequestParams, UMP's consent request parameters and their builder (shrunk; no served package holds the bundled copy); only the members the bundled code calls.
package ump;

public class RequestParams {
    public Object debugSettings;

    public RequestParams() {}

    public RequestParams(RequestParams builder) {
        this.debugSettings = builder.debugSettings;
    }
}
