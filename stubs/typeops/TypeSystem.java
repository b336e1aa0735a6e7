// Stand-in for TypeSystem, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package typeops;

public class TypeSystem {
    public static typeops.TypeSystem instance = new typeops.TypeSystem();
    public TypeSystem() {}
    public typemodel.TypeNode create(java.util.ArrayList a0) { return null; }
}
