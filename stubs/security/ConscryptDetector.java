// Stand-in for security.ConscryptDetector, OkHttp's Conscrypt platform check (bundled copy, renamed): the Conscrypt version is 2.1.0 or newer; only the members the bundled code calls.
package security;

public class ConscryptDetector {
    public static boolean isSupported() { org.conscrypt.Conscrypt.Version version = org.conscrypt.Conscrypt.version(); if (version.major() != 2) return version.major() > 2; if (version.minor() != 1) return version.minor() > 1; return version.patch() >= 0; }
}
