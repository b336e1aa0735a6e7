/*
 * Declares an abstract base class over AppUtils with only a no-argument constructor.
 */
package galbevik;

import app.util5.AppUtils;

public abstract class ComponentBaseC extends AppUtils {

    public ComponentBaseC() {}

}
