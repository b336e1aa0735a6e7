/*
 * Confirming the stop ends and frees the media player, steps back through the previous button and
 * zeroes the shown count.
 */
package app.welmenix.ui;

public final class StopPlaybackClickListener implements android.content.DialogInterface.OnClickListener {

    public final HalakaFragment owner;

    public StopPlaybackClickListener(HalakaFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        HalakaFragment fragment = owner;
        if (fragment.player != null) {
            // stop is called only while playing. Release and clearing the reference follow in
            // every case, so later null checks see no player.
            if (fragment.player.isPlaying()) {
                fragment.player.stop();
            }
            fragment.player.release();
            fragment.player = null;
        }

        // performClick runs the previous button's listener right away, before the count is reset.
        fragment.prevButton.performClick();
        fragment.count = 0;
        fragment.counterText.setText(String.format("%d", fragment.count));

        try { dialog.dismiss(); } catch (Exception ignored) {}
    }
}
