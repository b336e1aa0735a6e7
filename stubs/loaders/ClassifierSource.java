// Stand-in for ClassifierSource, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package loaders;

public class ClassifierSource {
    public ClassifierSource() {}
}
