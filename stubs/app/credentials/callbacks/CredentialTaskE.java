// Stand-in for app.credentials.callbacks.CredentialTaskE, the credentials SDK's success callback that ResponseHandlerE
// takes (renamed by the shrinker); no sign-in request is ever made.
package app.credentials.callbacks;

import handlers.CredentialTask;

public class CredentialTaskE extends CredentialTask {
}
