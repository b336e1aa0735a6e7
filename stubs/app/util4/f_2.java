// Stand-in for a renamed kotlin stdlib wildcard type, used by app/util4/MiscUtils.kt.
package app.util4;

import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

public final class f_2 implements WildcardType {
    /** The star projection. */
    public static final f_2 C = new f_2(null, null);

    private final Type upperBound, lowerBound;

    public f_2(Type upperBound, Type lowerBound) {
        this.upperBound = upperBound;
        this.lowerBound = lowerBound;
    }

    @Override public Type[] getUpperBounds() { return new Type[] {upperBound == null ? Object.class : upperBound}; }
    @Override public Type[] getLowerBounds() { return lowerBound == null ? new Type[0] : new Type[] {lowerBound}; }

    @Override public String getTypeName() {
        if (lowerBound != null) return "? super " + MiscUtils.typeToString(lowerBound);
        if (upperBound != null && upperBound != Object.class) return "? extends " + MiscUtils.typeToString(upperBound);
        return "?";
    }

    @Override public String toString() { return getTypeName(); }
}
