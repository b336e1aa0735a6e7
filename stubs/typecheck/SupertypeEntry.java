// Stand-in for SupertypeEntry, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package typecheck;

public class SupertypeEntry {
    public types.KotlinType type;
    public typecheck.SupertypeEntry previous;
    public SupertypeEntry() {}
    public SupertypeEntry(types.KotlinType a0, typecheck.SupertypeEntry a1) { this.type = a0; this.previous = a1; }
}
