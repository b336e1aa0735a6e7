// Stand-in for the HMS Core SDK's adapter request (renamed by the shrinker): a key carrying its request state.
package app.net;

public class ApiRequest extends app.region.RegionKey {
    public RequestState state = new RequestState();
}
