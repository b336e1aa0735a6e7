/*
 * A callback with one method, perform, that takes no arguments and returns nothing.
 */
package app.home;

public interface ActionCallback {
   void perform();
}
