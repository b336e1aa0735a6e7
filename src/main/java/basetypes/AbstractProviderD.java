/*
 * Abstract subtype of AppUtils that declares no members of its own.
 */
package basetypes;

import app.util5.AppUtils;

public abstract class AbstractProviderD extends AppUtils {
}
