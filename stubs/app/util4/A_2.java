// Stand-in for a renamed kotlin stdlib generic array type, used by app/util4/MiscUtils.kt.
package app.util4;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public final class A_2 implements GenericArrayType {
    private final Type elementType;

    public A_2(Type elementType) { this.elementType = elementType; }

    @Override public Type getGenericComponentType() { return elementType; }
    @Override public String getTypeName() { return MiscUtils.typeToString(elementType) + "[]"; }
    @Override public boolean equals(Object o) { return o instanceof GenericArrayType && elementType.equals(((GenericArrayType) o).getGenericComponentType()); }
    @Override public int hashCode() { return elementType.hashCode(); }
    @Override public String toString() { return getTypeName(); }
}
