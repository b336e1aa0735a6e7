// Stand-in for util.InstanceSupplier, a UMP consent SDK internal (shrunk Dagger provider); only the members the bundled code calls.
package util;

public interface InstanceSupplier {
    Object zza();
}
