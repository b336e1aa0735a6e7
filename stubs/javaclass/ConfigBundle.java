// Stand-in for ConfigBundle, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package javaclass;

public class ConfigBundle extends classes.ClassDescriptor {
    public ConfigBundle() {}
}
