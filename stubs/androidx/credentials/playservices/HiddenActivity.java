// Stand-in for androidx.credentials.playservices.HiddenActivity as the bundled app/credentials/callbacks handlers call it:
// the served credentials-play-services-auth keeps these success hand-offs private (as lambdas over a Function1), so it
// can't serve them. Sign-in is not rebuilt: no credential request is ever made, so no result is handed on.
package androidx.credentials.playservices;

import handlers.CredentialTask;

public class HiddenActivity {
    public static void b(CredentialTask task, Object result) {}

    public static void d(CredentialTask task, Object result) {}

    public static void e(CredentialTask task, Object result) {}

    public static void h(CredentialTask task, Object result) {}
}
