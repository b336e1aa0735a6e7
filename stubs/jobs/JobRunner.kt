// Stand-in for the bundled reCAPTCHA client's public client interface as JobSubmitter implements it:
// a token for an action, within a timeout. The result is declared as Any? so that Java can call it
// (a kotlin.Result return would give it a mangled JVM name); JobSubmitter answers a kotlin.Result.
package jobs

import app.network2.RequestOptions

interface JobRunner {
    suspend fun enqueue(request: RequestOptions, timeoutMillis: Long): Any?
}
