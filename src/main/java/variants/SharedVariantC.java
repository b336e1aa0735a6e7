/*
 * Marker interface that adds nothing beyond the DismissListener it extends.
 */
package variants;

public interface SharedVariantC extends DismissListener {
}
