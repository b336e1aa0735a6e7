/*
 * Abstract base that adds nothing to UiEventListener; subclasses implement everything it declares.
 */
package app.base2;

import listeners.UiEventListener;

public abstract class BaseListener implements UiEventListener {

}
