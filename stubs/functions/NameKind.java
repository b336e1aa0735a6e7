// Stand-in for NameKind, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package functions;

public enum NameKind {
    ;
    public names.FqNameValue packageName;
    public String prefix;
}
