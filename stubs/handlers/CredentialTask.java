// Stand-in for handlers.CredentialTask, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package handlers;

public class CredentialTask {
}
