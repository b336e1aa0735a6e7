/*
 * Builds a debug string of the form SimpleName{a=1, b=2} for a target object from name=value
 * entries kept in the order they are added.
 */
package hms.client;

import app.io.StringUtils2;

import java.util.ArrayList;

public final class ToStringHelper {
    public final Object target;
    public final ArrayList entries;

    public ToStringHelper(Object obj) {
        // Fails at construction so toString can call getClass on target without a null check.
        if (obj == null) {
            throw new NullPointerException("must not refer to a null object");
        }
        this.target = obj;
        this.entries = new ArrayList<>();
    }

    public final void addEntry(Object value, String name) {
        // String.valueOf turns a null value into "null" rather than throwing.
        String valueStrImp = String.valueOf(value);
        // Builder capacity is name length + 1 + value length, e.g. 2 + 1 + 1 = 4 for name "id" and
        // value 5.
        String entry = StringUtils2.concat(new StringBuilder(name.length() + 1 + valueStrImp.length()), name, "=", valueStrImp);
        this.entries.add(entry);
    }

    @Override
    public final String toString() {
        String simpleName = target.getClass().getSimpleName();
        StringBuilder sb = new StringBuilder(100);
        sb.append(simpleName);
        sb.append('{');
        ArrayList arrayList = this.entries;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            sb.append((String) arrayList.get(i));
            // Separator goes between entries only: two entries give Foo{a=1, b=2}, none gives
            // Foo{}.
            if (i < size - 1) {
                sb.append(", ");
            }
        }
        sb.append('}');
        return sb.toString();
    }

}
