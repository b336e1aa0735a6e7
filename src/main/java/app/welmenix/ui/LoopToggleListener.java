/*
 * Toggles the owning HalakaFragment's loop flag on click, swaps the icon on nextButton to match,
 * and applies looping to the player only while it is playing.
 */
package app.welmenix.ui;

import com.draverio.ezanvakti.R;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

public final class LoopToggleListener implements View.OnClickListener {

	public final HalakaFragment owner;

	public LoopToggleListener(HalakaFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public final void onClick(View view) {
		int iconRes;
		if(!this.owner.loop) {
			MediaPlayer player = this.owner.player;
			// With no player the click does nothing, so the flag and icon keep their earlier
			// state.
			if(player == null) {
				return;
			}

			// A paused or stopped player is left as it is; only the flag and icon change.
			if(player.isPlaying()) {
				this.owner.player.setLooping(true);
			}

			this.owner.loop = true;
			ImageView button = this.owner.nextButton;
			iconRes = R.drawable.ic_loop_on;
			button.setImageResource(iconRes);
		} else {
			MediaPlayer player = this.owner.player;
			if(player == null) {
				return;
			}

			if(player.isPlaying()) {
				this.owner.player.setLooping(false);
			}

			this.owner.loop = false;
			ImageView button = this.owner.nextButton;
			iconRes = R.drawable.ic_loop_off;
			button.setImageResource(iconRes);
		}
	}
}
