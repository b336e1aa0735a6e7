// Stand-in for a renamed kotlin stdlib parameterized type, used by app/util4/MiscUtils.kt.
package app.util4;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public final class a_2 implements ParameterizedType {
    private final Class<?> rawType;
    private final Type ownerType;
    private final Type[] arguments;

    public a_2(Class<?> rawType, Type ownerType, List<? extends Type> arguments) {
        this.rawType = rawType;
        this.ownerType = ownerType;
        this.arguments = arguments.toArray(new Type[0]);
    }

    @Override public Type getRawType() { return rawType; }
    @Override public Type getOwnerType() { return ownerType; }
    @Override public Type[] getActualTypeArguments() { return arguments.clone(); }

    @Override public String getTypeName() {
        StringBuilder b = new StringBuilder();
        if (ownerType != null) b.append(MiscUtils.typeToString(ownerType)).append('$').append(rawType.getSimpleName());
        else b.append(MiscUtils.typeToString(rawType));
        if (arguments.length > 0) {
            b.append('<');
            for (int i = 0; i < arguments.length; i++) b.append(i > 0 ? ", " : "").append(MiscUtils.typeToString(arguments[i]));
            b.append('>');
        }
        return b.toString();
    }

    @Override public boolean equals(Object o) {
        if (!(o instanceof ParameterizedType)) return false;
        ParameterizedType p = (ParameterizedType) o;
        return rawType.equals(p.getRawType()) && java.util.Objects.equals(ownerType, p.getOwnerType())
                && java.util.Arrays.equals(arguments, p.getActualTypeArguments());
    }

    @Override public int hashCode() { return rawType.hashCode() ^ java.util.Objects.hashCode(ownerType) ^ java.util.Arrays.hashCode(arguments); }
    @Override public String toString() { return getTypeName(); }
}
