// Stand-in for DismissListener, a holder type of the Pangle (ByteDance) ad SDK's thread pool (renamed); the bundled code only implements it.
package concurrent.tasks;

public interface DismissListener {
}
