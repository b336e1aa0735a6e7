// Stand-in for ContentModel, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package content;

public class ContentModel {
    public final R6.B_2 value;

    public ContentModel() { this(null); }

    public ContentModel(R6.B_2 value) { this.value = value; }
}
