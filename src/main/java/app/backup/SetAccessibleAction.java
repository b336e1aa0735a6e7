/*
 * A PrivilegedAction whose run marks the held field accessible and always returns null.
 */
package app.backup;

import java.lang.reflect.Field;
import java.security.PrivilegedAction;

public final class SetAccessibleAction implements PrivilegedAction {
    public final Field field;
    public SetAccessibleAction(Field field) {
        this.field = field;
    }

    @Override
    public final Object run() {
        field.setAccessible(true);
        return null;
    }
}
