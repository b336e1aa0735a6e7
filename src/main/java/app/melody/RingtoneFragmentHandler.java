/*
 * Refreshes through refreshPlus for every message; for message 0 only, it builds the ringtone list
 * unless the fragment is paused. Exceptions are ignored.
 */
package app.melody;

import android.os.Handler;
import android.os.Message;

public final class RingtoneFragmentHandler extends Handler {
	public final RingtoneFragment owner;

	public RingtoneFragmentHandler(RingtoneFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message message) {
		try {
			owner.refreshPlus();

			if (!owner.paused && message.what == 0) {
				owner.populateRingtones();
			}
		} catch (Exception e) {
		}
	}
}
