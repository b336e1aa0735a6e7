// Stand-in for network.Request, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package network;

public class Request {
}
