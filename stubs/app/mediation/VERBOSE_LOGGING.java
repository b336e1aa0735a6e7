// Stand-in for app.mediation.VERBOSE_LOGGING, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package app.mediation;

public class VERBOSE_LOGGING {
}
