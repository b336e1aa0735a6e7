// Stand-in for A_2, a no-argument callback type of the shrunk Kotlin runtime the bundled SDK uses (renamed); only the members the bundled code calls.
package n;

public interface A_2 {
    Object invoke();
}
