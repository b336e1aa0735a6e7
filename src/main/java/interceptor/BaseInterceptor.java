/*
 * Abstract base for interceptors; it adds nothing to the members inherited from AppUtils.
 */
package interceptor;

import app.util5.AppUtils;

public abstract class BaseInterceptor extends AppUtils {

}
