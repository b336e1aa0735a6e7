// Stand-in for items.ConsumedItem, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package items;

public class ConsumedItem {
}
