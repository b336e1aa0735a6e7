/*
 * Abstract subtype of ServiceBase that declares no members of its own.
 */
package basetypes;

import base.ServiceBase;

public abstract class AbstractServiceA extends ServiceBase {
}
