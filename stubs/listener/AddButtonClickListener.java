// Stand-in for listener.AddButtonClickListener, an item of the Pangle (ByteDance) ad SDK's floating extra-function panel (renamed); the bundled code only hands it on.
package listener;

public class AddButtonClickListener {
}
