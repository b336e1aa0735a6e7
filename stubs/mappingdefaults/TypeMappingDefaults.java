// Stand-in for TypeMappingDefaults, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package mappingdefaults;

public enum TypeMappingDefaults implements mapping.TypeRecorder {
    INSTANCE;
}
