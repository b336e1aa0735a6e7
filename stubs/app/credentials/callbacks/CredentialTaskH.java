// Stand-in for app.credentials.callbacks.CredentialTaskH, the credentials SDK's success callback that ResponseHandlerH
// takes (renamed by the shrinker); no sign-in request is ever made.
package app.credentials.callbacks;

import handlers.CredentialTask;

public class CredentialTaskH extends CredentialTask {
}
