// Stand-in for api.connection.B, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package api.connection;

public class B {
}
