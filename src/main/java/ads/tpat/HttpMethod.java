/*
 * Request methods a TpatRequest can carry; RetryTpatTask sends GET and POST through different
 * client calls.
 */
package ads.tpat;

public enum HttpMethod {
    GET,
    POST
}
