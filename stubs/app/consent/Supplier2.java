// Stand-in for app.consent.Supplier2, a UMP consent SDK internal (shrunk Dagger provider); only the members the bundled code calls.
package app.consent;

public interface Supplier2 {
    Object zza();
}
