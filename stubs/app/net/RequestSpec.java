// Stand-in for RequestSpec, the request description of the Pangle (ByteDance) ad SDK's media loader (renamed); the bundled code only stores it.
package app.net;

public class RequestSpec {
}
