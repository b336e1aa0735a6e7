// Stand-in for ViewEvent, the view event value of the Pangle (ByteDance) ad SDK's render layer (renamed); the bundled code only passes it on.
package viewevent;

public class ViewEvent {
}
