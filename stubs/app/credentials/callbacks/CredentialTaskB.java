// Stand-in for app.credentials.callbacks.CredentialTaskB, the credentials SDK's success callback that ResponseHandlerB
// takes (renamed by the shrinker); no sign-in request is ever made.
package app.credentials.callbacks;

import handlers.CredentialTask;

public class CredentialTaskB extends CredentialTask {
}
