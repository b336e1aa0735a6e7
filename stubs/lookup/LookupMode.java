// Stand-in for LookupMode, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package lookup;

public enum LookupMode {
    FROM_DESERIALIZATION;
}
