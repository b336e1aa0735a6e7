// Stand-in for ResponseData, the response of a bundled ad SDK's network layer (renamed); only the members the bundled code calls.
package core;

public class ResponseData {
    public ErrorMeta meta;

    public ErrorMeta getMeta() {
        return meta;
    }
}
