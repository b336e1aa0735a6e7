// Stand-in for TypeMappingMode, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package jvmtype;

public class TypeMappingMode {
    public boolean mapPlatformClasses;
    public Object needPrimitiveBoxing;
    public boolean isForAnnotationParameter;
    public jvmtype.TypeMappingMode inVarianceMode;
    public jvmtype.TypeMappingMode outVarianceMode;
    public jvmtype.TypeMappingMode genericArgumentMode;
    public boolean needInlineClassWrapping;
    public Object skipWildcards;
    public Object skipWildcardsIfPossible;
    public boolean mapTypeAliases;
    public TypeMappingMode() {}
    public TypeMappingMode(Object a0, boolean a1, boolean a2, Object a3, Object a4, Object a5, boolean a6, Object a7, Object a8, int a9) {}
}
