/*
 * Abstract subtype of BaseInterceptor that declares no members of its own.
 */
package basetypes;

import interceptor.BaseInterceptor;

public abstract class AbstractHandlerH extends BaseInterceptor {
}
