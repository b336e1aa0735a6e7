/*
 * Declares an abstract base class over AppUtils with only a no-argument constructor.
 */
package galbevik;

import app.util5.AppUtils;

public abstract class ComponentBaseB extends AppUtils {

    public ComponentBaseB() {}

}
