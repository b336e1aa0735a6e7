/*
 * Empty abstract subclass of AdViewBase that adds no members of its own.
 */
package app.ads;

import ads.view.AdViewBase;

public abstract class AdContainer extends AdViewBase {
}
