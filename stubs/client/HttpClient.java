// Stand-in for client.HttpClient, the HTTP client of a bundled ad SDK (renamed) that no served package holds;
// the app builds none and no request reaches a network.
package client;

import http.CallFactory;

public class HttpClient implements CallFactory {
}
