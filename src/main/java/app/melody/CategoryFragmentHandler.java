package app.melody;

import android.os.Handler;
import android.os.Message;

public final class CategoryFragmentHandler extends Handler {
	public final CategoryFragment owner;

	public CategoryFragmentHandler(CategoryFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message message) {
		try {
			owner.refreshPlus();

			// refreshPlus runs for every message. Categories are built only for message 0 while
			// not paused (onResume builds them then), and exceptions are ignored.
			if (!owner.paused && message.what == 0) {
				owner.populateCategories();
			}
		} catch (Exception e) {
		}
	}
}
