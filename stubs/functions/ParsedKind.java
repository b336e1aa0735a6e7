// Stand-in for ParsedKind, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package functions;

public class ParsedKind {
    public ParsedKind() {}
    public ParsedKind(functions.NameKind a0, Integer a1) {}
}
