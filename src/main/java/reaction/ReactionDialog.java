/*
 * Full-screen, transparent dialog that shows a fixed raw animation resource, an optional message
 * and an optional counter, all bound through ReactionDialogBinding in onCreate.
 */
package reaction;

import com.draverio.ezanvakti.R;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import databinding.ReactionDialogBinding;

/**
 * 提示框
 */
public final class ReactionDialog extends Dialog {
	public ReactionDialogBinding binding;
	public final String message;
	public final int maxCount;
	public final int animationRes = R.raw.lottie1;

	public ReactionDialog(Context context, int maxCount, String message) {
		super(context);
		this.message = message;
		this.maxCount = maxCount;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ReactionDialogBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		// getWindow can return null, so each window setting is guarded.
		if (null != this.getWindow()) {
			this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT); // 设置Dialog的宽度和高度为全屏
		}
		if (null != this.getWindow()) {
			this.getWindow().setBackgroundDrawableResource(android.R.color.transparent); // 设置Dialog的背景为透明
		}
		binding.animation.setAnimation(animationRes);
		// A null or empty message hides the message view rather than showing blank text.
		if (TextUtils.isEmpty(message)) {
			binding.message.setVisibility(View.GONE);
		} else {
			binding.message.setVisibility(View.VISIBLE);
			binding.message.setText(message);
		}
		// A maxCount below 1 hides the counter; otherwise the counter starts at 0, so maxCount 5
		// shows 0/5.
		if (maxCount < 1) {
			binding.count.setVisibility(View.GONE);
		} else {
			binding.count.setVisibility(View.VISIBLE);
			binding.count.setText("0/" + maxCount);
		}
	}

}
