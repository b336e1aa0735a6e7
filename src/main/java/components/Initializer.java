/*
 * Declares what a component depends on and builds it from a Context.
 */
package components;

import android.content.Context;

import java.util.List;

public interface Initializer {

    List dependencies();

    Object create(Context context);

}
