// Stand-in for EnumNamingStrategy, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package naming;

public class EnumNamingStrategy {
    public EnumNamingStrategy() {}
}
