/*
 * Inflates the layout and looks up each child view once in the constructor, so callers work
 * through the final fields and put getRoot() wherever the view is hosted.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.draverio.ezanvakti.R;

/**
 * View binding of layout reaction_dialog: the animation, the message and the "0/N" counter.
 */
public final class ReactionDialogBinding {
	public final View root;
	public final LottieAnimationView animation;
	public final TextView message;
	public final TextView count;

	private ReactionDialogBinding(View root) {
		this.root = root;
		this.animation = root.findViewById(R.id.animation);
		this.message = root.findViewById(R.id.message);
		this.count = root.findViewById(R.id.count);
	}

	public static ReactionDialogBinding inflate(LayoutInflater inflater) {
		// With a null parent and attachToRoot false, the root is not attached anywhere and gets no
		// container layout params; the caller must place it.
		return new ReactionDialogBinding(inflater.inflate(R.layout.reaction_dialog, null, false));
	}

	public View getRoot() {
		return root;
	}
}
