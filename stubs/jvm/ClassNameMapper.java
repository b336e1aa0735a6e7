// Stand-in for ClassNameMapper, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package jvm;

public class ClassNameMapper {
    public ClassNameMapper() {}
    public static jvm.ClassNameMapper mapClassId(Object a0) { return new jvm.ClassNameMapper(); }
    public String getJavaName() { return null; }
}
