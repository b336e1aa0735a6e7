/*
 * Declares an abstract base class over AppUtils with only a no-argument constructor.
 */
package galbevik;

import app.util5.AppUtils;

public abstract class ComponentBaseA extends AppUtils {

    public ComponentBaseA() {}

}
