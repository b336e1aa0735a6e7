// Stand-in for StreamFetcher, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package fetch;

public class StreamFetcher implements fetch.ReactiveStream {
    public client.HttpClientConfig config;
    public fetch.DefaultSettings settings;
    public StreamFetcher() {}
    public StreamFetcher(client.HttpClientConfig a0) { this.config = a0; }
}
