// Stand-in for PrimitiveTypeEnum, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package builtins;

public enum PrimitiveTypeEnum {
    BOOLEAN, CHAR, BYTE, SHORT, INT, FLOAT, LONG, DOUBLE;
}
