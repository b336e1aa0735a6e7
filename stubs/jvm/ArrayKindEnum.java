// Stand-in for ArrayKindEnum, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package jvm;

public enum ArrayKindEnum {
    BY_UNSIGNED;
    public static void throwInvalidKind(int a0) {}
    public boolean getDescriptorName() { return false; }
    public jvm.ArrayKindEnum get(builtins.PrimitiveTypeEnum a0) { return null; }
}
