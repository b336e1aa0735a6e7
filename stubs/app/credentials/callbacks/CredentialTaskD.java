// Stand-in for app.credentials.callbacks.CredentialTaskD, the credentials SDK's success callback that ResponseHandlerD
// takes (renamed by the shrinker); no sign-in request is ever made.
package app.credentials.callbacks;

import handlers.CredentialTask;

public class CredentialTaskD extends CredentialTask {
}
