/*
 * A BaseView subtype that adds no members of its own.
 */
package app.playback2;

import app.view.BaseView;

public final class PlaybackView extends BaseView {
}
