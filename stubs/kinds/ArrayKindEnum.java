// Stand-in for kotlin-reflect (the Kotlin descriptor model, renamed by the shrinker): JvmPrimitiveType.
package kinds;

public enum ArrayKindEnum {
    BOOLEAN, CHAR, BYTE, SHORT, INT, FLOAT, LONG, DOUBLE
}
