/*
 * Shows the social feed in a RecyclerView, pages it in while the user scrolls, and lets a user
 * write or generate a prayer post in a dialog. Network calls run on CompletableFuture's background
 * pool, and their results return through handler messages or runOnUiThread so the list and views
 * are touched on the main thread. The posts list is shared with the adapter and holds a "loading"
 * string while a page is fetched. Replacing that list, when switching between the feed and the
 * user's own posts, makes a pending fetch drop its result. Suggestion credits live in prefs as
 * earned and used counters.
 */
package com.draverio.ezanvakti.social;

import app.user.UserSession;

import app.landebex.AppHelper;
import app.landebex.PrayerBaseFragment;
import app.landebex.PrayerService;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.draverio.ezanvakti.LoginActivity;
import com.draverio.ezanvakti.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;

import time.TimeZones;

import org.json.JSONArray;

public class SocialFragment extends PrayerBaseFragment {

	public View rootView;
	public RecyclerView recyclerView;
	public FloatingActionButton fab;
	public ReactionAdapter adapter;
	public UserSession session;

	// State -------------------------------------------------------------------

	public int page = 0;
	public String languageCode;
	/**
	 * Mixed list handed to the adapter: Post objects, plus the "loading" placeholder string while
	 * a page is pending.
	 */
	public ArrayList<Object> posts;
	/**
	 * Set on a background thread by loadUserInfo, then read on the main thread by message 5 and by
	 * showPostDialog.
	 */
	public UserSocialInfo userInfo;
	public PostsApi api;
	/**
	 * isLoading and endReached gate the scroll listener. isLoading is set by loadPosts and cleared
	 * by onPostsFetched after fetchPosts returns.
	 */
	public boolean isLoading = false;
	public boolean endReached = false;
	/**
	 * True while the list shows the user's own posts instead of the feed. It selects the fetch
	 * call and the fab visibility.
	 */
	public boolean userPostsMode = false;

	/**
	 * The post dialog that is currently open. Handler messages 1 and 2 and onPrayerAdded reach its
	 * views through this field.
	 */
	public Dialog dialog;
	// View --------------------------------------------------------------------

	public GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
		@Override
		public int getSpanSize(int position) {
			// In landscape the grid has 2 spans: view types above 90 fill both, and other types
			// take one. Portrait uses a one-span manager without this lookup.
			if (
					adapter.getItemViewType(position) > 90 &&
							getHostActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
			) {
				return 2;
			}
			return 1;
		}
	};

	/**
	 * Handles messages on the looper of the thread that built the fragment, and drops every
	 * message while the fragment is paused. Message 0 refreshes the list, 5 follows the user-info
	 * load, 1 carries the add-prayer reply and 2 carries the suggestion reply. An exception in any
	 * case is swallowed.
	 */
	public final Handler handler = new Handler() {
		public void handleMessage(final Message msg) {
			if(isPaused) {
				return;
			}
			try {
				switch (msg.what) {
					case 0:
						// Rows may have been added or the placeholder removed, so the whole list
						// is refreshed.
						adapter.notifyDataSetChanged();
						break;
					// Re-enables the fab that onFabClicked disabled. If userInfo is still null
					// because the load failed, nothing else happens.
					case 5:
						fab.setEnabled(true);
						fab.setImageResource(R.drawable.ic_preach_white);

						if(userInfo != null) {

							if(!session.isLoggedIn()) {
								startActivity(new Intent(getHostActivity(), LoginActivity.class));
								try {
									Toast.makeText(getHostActivity(), getString(R.string.social_login_required), Toast.LENGTH_LONG).show();
								} catch (Exception e) {
									e.printStackTrace();
								}
								break;
							}

							// Posting needs at least 10 actions: a count of 9 shows the toast, and
							// a count of 10 opens the dialog.
							if(userInfo.getActionCount() < 10) {
								Toast.makeText(getHostActivity(), getString(R.string.social_min_10_actions), Toast.LENGTH_SHORT).show();
							} else {
								showPostDialog();
							}
						}
						break;

					case 1 :
						hideProgress();
						final String data1 = (String) msg.obj;
						// A reply counts as success only if it reads "true", in any letter case.
						// Any other text is passed to parseErrorMessage, and the submit button is
						// re-enabled so the user can retry.
						if(!Boolean.parseBoolean(data1)) {
							Toast.makeText(getHostActivity(), PrayerService.parseErrorMessage(data1), Toast.LENGTH_SHORT).show();
							dialog.findViewById(R.id.btnSubmit).setEnabled(true);
						} else {
							Toast.makeText(getHostActivity(), getString(R.string.social_post_added), Toast.LENGTH_SHORT).show();
							dialog.dismiss();
						}
						break;

					case 2 :
						hideProgress();
						String data2 = (String) msg.obj;
						// The reply must be a JSON array of strings. If it is not, the exception
						// ends this case silently, after the progress indicator was already
						// hidden.
						final JSONArray arr = new JSONArray(data2);
						final ArrayList<String> list = new ArrayList<>();
						for (int i = 0; i < arr.length(); i++) {
							list.add(arr.getString(i));
						}
						// A single suggestion goes straight into the text field, while two or more
						// open a chooser built on SuggestionAdapter.
						if(list.size() == 1) {
							((TextInputEditText) dialog.findViewById(R.id.editText)).setText(list.get(0));
						} else {
							AlertDialog.Builder builderSingle = new AlertDialog.Builder(getHostActivity());
							builderSingle.setTitle(getString(R.string.social_choose_prayer));
							builderSingle.setIcon(R.drawable.ic_ai_assistant);

							builderSingle.setAdapter(new SuggestionAdapter(getHostActivity(), 0, list), new DialogInterface.OnClickListener() {
								// Picking an entry clears the generator input and puts the chosen
								// text into the post field.
								@Override
								public void onClick(DialogInterface dialogInterface, int which) {
									((EditText) dialog.findViewById(R.id.inputSlider)).setText("");
									((TextInputEditText) dialog.findViewById(R.id.editText)).setTextColor(getResources().getColor(R.color.colorGrey));
									((TextInputEditText) dialog.findViewById(R.id.editText)).setText(list.get(which));
									// The chosen text is shown grey and turns dark again after 300
									// ms.
									dialog.findViewById(R.id.editText).postDelayed(() -> ((TextInputEditText) dialog.findViewById(R.id.editText)).setTextColor(getResources().getColor(R.color.colorDarkGable)), 300);
									dialogInterface.dismiss();
									((TextInputEditText) dialog.findViewById(R.id.editText)).setText(list.get(which));
									dialogInterface.dismiss();
								}
							});
							builderSingle.show();
						}
						// The generate button and the credit tip are refreshed here because
						// onGenerateClicked has already spent a credit.
						dialog.findViewById(R.id.btnMakeSound).setEnabled(remainingCredits() >= 1);
						((TextView) dialog.findViewById(R.id.txtAssistantTip)).setText(getString(R.string.ai_remaining_credits, "" + remainingCredits()));
						break;
				}
			} catch (Exception e) {}
		}
	};

	/**
	 * User info is loaded first because the dialog needs the action count, score and server time.
	 * The fab stays disabled, with another icon, until message 5 re-enables it, so repeated taps
	 * don't start parallel loads.
	 */
	private void onFabClicked(View view) {
		if(!session.isLoggedIn()) {
			// Region 1 gets a different text for the same login prompt.
			Toast.makeText(getHostActivity(), regionId == 1 ? "Lütfen oturum açın" : "Please login first", Toast.LENGTH_SHORT).show();
			startActivity(new Intent(getHostActivity(), LoginActivity.class));
			return;
		}
		fab.setEnabled(false);
		fab.setImageResource(R.drawable.ic_preach_unseen);
		CompletableFuture.runAsync(this::loadUserInfo).thenAccept(this::onUserInfoLoaded);
	}

	/**
	 * Runs on the background thread after loadUserInfo. The handler moves the rest of the work to
	 * the main thread.
	 */
	public final void onUserInfoLoaded(Void result) {
		handler.sendEmptyMessage(5);
	}

	// Post Dialog ---------------------------------------------------------------
	private void showPostDialog() {

		// A new full-screen dialog is built on every call, and the dialog field is pointed at it
		// for the handler.
		dialog = new Dialog(getHostActivity(), R.style.FullScreenDialogStyle);
		dialog.setContentView(R.layout.layout_dialog_add_post);

		TextInputEditText editText = dialog.findViewById(R.id.editText);
		EditText inputSlider = dialog.findViewById(R.id.inputSlider);
		Button btnExtra = dialog.findViewById(R.id.btnExtra);
		Button btnMakeSound = dialog.findViewById(R.id.btnMakeSound);
		TextInputLayout textInputLayout = dialog.findViewById(R.id.textInputLayout);
		TextView txtAssistantTip = dialog.findViewById(R.id.txtAssistantTip);
		TextView txtUserScore = dialog.findViewById(R.id.txtUserScore);
		// The score is shown with two decimals, for example 3.14159 as 3.14, using the default
		// locale's separator.
		txtUserScore.setText(getString(R.string.social_add_post_about, String.format("%.2f", userInfo.getSocialScore())));

		// Top-up runs when fewer than 2 credits remain and the server's GMT day start is more than
		// 24 h after the day start stored at the last use. Then 3 credits are added. If the last
		// use was on day D, D 00:00 is stored. On day D+1 the gap is exactly 24 h, so nothing is
		// added; on D+2 it is 48 h and 3 credits are added. With no stored use, the default 0 lets
		// any real day start qualify.
		if(remainingCredits() < 2) {
			getHostActivity();
			if(userInfo.getServerDayStart() - prefs.getLong("ai_sonkullanim", 0) > 24 * 60 * 60 * 1000) {
				addCredits(3);
			}
		}

		dialog.findViewById(R.id.btnSubmit).setOnClickListener(view -> {
			onSubmitClicked(editText, view);
		});

		editText.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The hint shows the length, for example 120/500. Text longer than 500 characters
				// is cut back to 500. That setText call fires this listener again with length 500,
				// which ends the loop.
				textInputLayout.setHint(s.length() + "/500");
				if (s.length() > 500) {
					String charSequence = s.toString();
					editText.setText(charSequence.substring(0, 500));
				}
			}
		});

		btnMakeSound.setOnClickListener(view -> {
			onGenerateClicked(inputSlider, btnMakeSound, txtAssistantTip, btnExtra, view);
		});

		// Generating needs at least one credit, and the button text turns grey at zero.
		btnMakeSound.setEnabled(remainingCredits() >= 1);
		btnMakeSound.setTextColor(remainingCredits() > 0 ? getResources().getColor(R.color.colorYellow) : Color.GRAY);
		txtAssistantTip.setText(getString(R.string.ai_remaining_credits, "" + remainingCredits()));
		// With no credits left, a region-specific note about the 3 daily uses is appended to the
		// tip.
		if(remainingCredits() < 1) {
			getHostActivity();
			txtAssistantTip.setText("" + txtAssistantTip.getText() + (regionId == 1 ? " Reklamsiz kullanıcılara günlük 3 hak otomatik tanımlanır." : " Ad free users get daily 3 usage."));
		}
		btnExtra.setVisibility(View.GONE);

		dialog.show();
	}

	/**
	 * The button's enabled state works as a submit lock. It is cleared before the request and set
	 * again by message 1 on an error reply, or by onPrayerAdded on a null reply.
	 */
	public final void onSubmitClicked(TextInputEditText editText, View view) {

		if(!view.isEnabled()) {
			return;
		}

		if(editText.getText() != null) {

			// Fewer than 20 characters are rejected, and exactly 20 passes.
			if(editText.getText().toString().length() < 20) {
				Toast.makeText(getHostActivity(), "Please enter more than 20 chars", Toast.LENGTH_LONG).show();
				view.setEnabled(true);
				return;
			}

			view.setEnabled(false);
			this.showProgress();
			// A null reply hides the progress and re-enables the submit button.
			CompletableFuture.supplyAsync(() -> requestPrayerText(editText)).thenAccept(SocialFragment.this::onPrayerAdded);
		}
	}

	/**
	 * Needs at least 5 characters in inputSlider. The credit is recorded before the request is
	 * sent, so a failed request still uses it. The button is disabled once remaining credits drop
	 * below 1.
	 */
	public final void onGenerateClicked(EditText inputSlider, Button btnMakeSound, TextView txtAssistantTip, Button btnExtra, View view) {
		if(inputSlider.getText() != null && inputSlider.getText().toString().length() >= 5) {
			recordUsage();
			btnMakeSound.setEnabled(remainingCredits() >= 1);
			txtAssistantTip.setText(getString(R.string.ai_remaining_credits, "" + remainingCredits()));
			btnMakeSound.setEnabled(remainingCredits() >= 1);
			if( remainingCredits() > 0 ) {
				btnExtra.setVisibility(View.GONE);
			}
			this.showProgress();
			CompletableFuture.supplyAsync(() -> requestSuggestion(inputSlider)).thenAccept(SocialFragment.this::showSuggestions);
		}
	}

	/**
	 * Returns null when the request throws; showSuggestions then hides the progress and shows a toast.
	 */
	public final String requestSuggestion(EditText inputSlider) {
		String data = null;
		try {
			data = api.suggestPrayer(
					session.getUserId(),
					inputSlider.getText().toString(),
					languageCode
			);
		} catch (Exception e) {
		}
		return data;
	}

	/**
	 * Called on the background thread. A reply is handed to the handler as message 2, and a null
	 * reply is handled directly on the UI thread.
	 */
	public final void showSuggestions(String suggestion) {
		if(suggestion != null) {
			Message message = new Message();
			message.what = 2;
			message.obj = suggestion;
			handler.sendMessage(message);
		} else {
			getHostActivity().runOnUiThread(() -> {
				hideProgress();
				Toast.makeText(getHostActivity(), "Suggestion could not be loaded", Toast.LENGTH_SHORT).show();
			});
		}
	}

	/**
	 * Returns null when the request throws; onPrayerAdded then hides the progress and re-enables submit.
	 */
	public final String requestPrayerText(TextInputEditText editText) {
		String data = null;
		try {
			data = api.addPrayer(session.getUserId(), editText.getText().toString(), languageCode);
		} catch (Exception e) {
		}
		return data;
	}

	/**
	 * Called on the background thread with the addPrayer reply. A non-null reply becomes message 1
	 * for the handler.
	 */
	public final void onPrayerAdded(String data1) {
		if(data1 != null) {
			Message message = new Message();
			message.what = 1;
			message.obj = data1;
			handler.sendMessage(message);
		} else {
			getHostActivity().runOnUiThread(() -> {
				hideProgress();
				dialog.findViewById(R.id.btnSubmit).setEnabled(true);
				Toast.makeText(getHostActivity(), "Post could not be sent", Toast.LENGTH_SHORT).show();
			});
		}
	}

	// End Post Dialog -----------------------------------------------------------


	// Main --------------------------------------------------------------------

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		api = new PostsApi();
		session = new UserSession(this.getHostActivity());
		// The language code comes from regionId and is sent with both the feed request and the
		// prayer requests.
		languageCode = AppHelper.toLanguageCode(regionId);
		recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
		recyclerView.setItemAnimator(null);
		fab = rootView.findViewById(R.id.fab);

		// The layout manager must be set before the scroll listener is built. The listener takes
		// the current manager, and requireNonNull throws if none is set.
		updateLayoutManager();
		recyclerView.addOnScrollListener(new EndlessScrollListener(
				(LinearLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager())
		) {
			@Override
			public boolean isLoading() {
				return isLoading;
			}

			@Override
			public boolean isEndReached() {
				return endReached;
			}

			@Override
			public void loadNextPage() {
				loadPosts();
			}
		});

		fab.setOnClickListener(view -> onFabClicked(view));

		Toolbar toolbar = rootView.findViewById(R.id.toolbar);
		// Menu ids 0 and 1 are matched in onMenuItemSelected.
		toolbar.getMenu().add(0, 0, 0,getString(R.string.social_user_info));
		toolbar.getMenu().add(0, 1, 0,getString(R.string.social_my_posts));
		toolbar.setOnMenuItemClickListener(item -> onMenuItemSelected(item));
	}

	/**
	 * Item 0 opens LoginActivity. Item 1 switches to the user's own posts: a new list, page 0 and
	 * a null adapter make loadPosts build a fresh adapter. The list swap also makes any pending
	 * fetchPosts drop its result.
	 */
	public final boolean onMenuItemSelected(MenuItem item) {
		if (item.getItemId() == 0) {
			startActivity(new Intent(getHostActivity(), LoginActivity.class));
			return true;
		}
		if (item.getItemId() == 1) {
			userPostsMode = true;
			posts = new ArrayList<>();
			page = 0;
			adapter = null;
			endReached = false;
			loadPosts();
		}
		return true;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Rebuilds the grid so the column count follows the new orientation.
		updateLayoutManager();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_posts, container, false);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// posts is null only before the first load, so a later resume keeps the list that is
		// already loaded.
		if (posts == null) {
			posts = new ArrayList<>();
			loadPosts();
		}
	}

	@Override
	public boolean isSupportedFeature() {
		// In user-posts mode this switches back to the feed, resetting state the same way as
		// entering that mode, and returns true. Otherwise it returns false and changes nothing.
		if(userPostsMode) {
			userPostsMode = false;
			posts = new ArrayList();
			page = 0;
			adapter = null;
			endReached = false;
			loadPosts();
			return true;
		}
		return false;
	}

	// Data Loading -----------------------------------------------------------

	public final void onPostsFetched(Void void1) {
		// Runs on the background thread even after a failed fetch. Clearing isLoading here lets
		// the scroll listener ask for the next page.
		isLoading = false;
		handler.sendEmptyMessage(0);
	}

	/**
	 * Portrait gets one column, and landscape gets two using spanSizeLookup. Any other orientation
	 * value keeps the current manager.
	 */
	public final void updateLayoutManager() {

		GridLayoutManager layoutManager;
		if (getHostActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			layoutManager = new GridLayoutManager(getHostActivity(), 1);
		} else if (getHostActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			layoutManager = new GridLayoutManager(getHostActivity(), 2);
			layoutManager.setSpanSizeLookup(spanSizeLookup);
		} else {
			return;
		}
		recyclerView.setLayoutManager(layoutManager);
	}

	/**
	 * Adds the "loading" placeholder row and starts a background fetch. posts must be non-null,
	 * and onResume creates it before the first call. The adapter is built lazily on the current
	 * list, so after a mode switch it shows the new list; the fab is hidden for the user's own
	 * posts and shown for the feed.
	 */
	public final void loadPosts() {
		isLoading = true;
		posts.add("loading");
		if(adapter == null) {
			adapter = new ReactionAdapter(getHostActivity(), posts, api, session, userPostsMode);
			recyclerView.setAdapter(adapter);
			if(userPostsMode && fab.isShown()) {
				fab.hide();
			} else if(!userPostsMode && !fab.isShown()) {
				fab.show();
			}
		}
		adapter.notifyItemInserted(posts.size() - 1);

		CompletableFuture.runAsync(SocialFragment.this::fetchPosts).thenAccept(SocialFragment.this::onPostsFetched);
	}

	/**
	 * target records which list this fetch belongs to. Each later step checks posts == target, so
	 * a fetch started before a mode switch leaves the new list alone.
	 */
	public final void fetchPosts() {
		final ArrayList<Object> target = posts;
		try {
			ArrayList<Post> newPosts;
			if(userPostsMode) {
				newPosts = api.getUserPosts(session.getUserId(), true);
			} else {
				newPosts = api.getPosts(session.getUserId(), languageCode, page);
			}
			// A reply of fewer than 30 posts ends paging. For example, 12 posts set endReached,
			// and the scroll listener stops calling loadNextPage.
			if(newPosts.size() < 30 && posts == target) {
				endReached = true;
			}
			// The list is the adapter's: it changes on the main thread, where the RecyclerView reads
			// it, before message 0 tells the adapter. If anything above throws, none of this runs:
			// the placeholder is removed and page is not advanced.
			final ArrayList<Post> fetched = newPosts;
			getHostActivity().runOnUiThread(() -> {
				if (posts != target)
					return;
				// Posts already in the list are skipped, and then the placeholder row is removed.
				for (Post p : fetched)
					if (!posts.contains(p))
						posts.add(p);
				posts.remove("loading");
			});
			// page advances on this background thread right after the list update is posted. The
			// next getPosts call therefore asks for the following page.
			if (posts == target)
				page += 1;

		} catch (Exception e) {
			// The catch uses target rather than posts, so the placeholder leaves the list it was
			// added to, even after a switch.
			getHostActivity().runOnUiThread(() -> {
				target.remove("loading");
				Toast.makeText(getHostActivity(), "Posts could not be loaded", Toast.LENGTH_SHORT).show();
			});
		}
	}

	// User Info Loading -------------------------------------------------------

	private void loadUserInfo() {
		// getUserInfo catches its own parse errors, so this catch sees failures from the request
		// itself. On such a failure, userInfo keeps its earlier value, which is null on the first
		// load.
		try {
			userInfo = api.getUserInfo("" + session.getUserId());
		} catch (Exception e) {}
	}

	// Utils -------------------------------------------------------------------

	public class SuggestionAdapter extends ArrayAdapter<String> {

		/**
		 * Kept so that getView can read the same list that was passed to the base adapter.
		 */
		public ArrayList<String> suggestions;
		public LayoutInflater inflater;

		public SuggestionAdapter(Context context, int textViewResourceId,
				ArrayList<String> objects) {
			// The resource id passed is 0. It is not used, because getView inflates
			// list_item_ai_assistant itself.
			super(context, textViewResourceId, objects);
			suggestions = objects;
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			try {

				if(convertView == null)
					convertView = inflater.inflate(R.layout.list_item_ai_assistant, null);
				((TextView) convertView.findViewById(R.id.txtAssistantTip)).setText(suggestions.get(position));

				// Each row hides its background and is labelled with a 1-based option number. For
				// example, position 0 shows the choose-prayer text followed by 1.
				convertView.findViewById(R.id.background).setVisibility(View.GONE);
				((TextView) convertView.findViewById(R.id.txtOption)).setText(getString(R.string.social_choose_prayer) + " " + (position + 1));
				((TextView) convertView.findViewById(R.id.freeWrittenText)).setText("");

			} catch (Exception e) {}

			// If inflation failed and convertView is still null, requireNonNull throws here.
			return Objects.requireNonNull(convertView);
		}
	}

	// Usage Limit - Cuzdan ----------------------------------------------------

	public final int remainingCredits() {
		// Remaining credits are earned minus used, both kept in prefs. A fresh install has 3
		// earned and 0 used, which gives 3. After three uses it is 0, and addCredits(3) brings it
		// back to 6 - 3 = 3.
		int toplam = prefs.getInt("ai_kazanilan", 3);
		int kullanilan = prefs.getInt("ai_kullanilan", 0);
		return toplam - kullanilan;
	}

	/**
	 * Counts one use and stores today's GMT midnight, taken from the device clock, as the last-use
	 * day. showPostDialog compares this value with the server's day start.
	 */
	public final void recordUsage() {
		int current = prefs.getInt("ai_kullanilan", 0);
		prefs.edit().putInt("ai_kullanilan", current + 1).apply();

		Calendar calendar = Calendar.getInstance(TimeZones.timeZoneOf("GMT"));
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		long serverCurrentDayStartTimeMiliS = calendar.getTime().getTime();
		prefs.edit().putLong("ai_sonkullanim", serverCurrentDayStartTimeMiliS).apply();
	}

	/**
	 * Adds to the earned counter, starting from the default of 3 when none is stored yet.
	 */
	public final void addCredits(int adet) {
		prefs.edit().putInt("ai_kazanilan", prefs.getInt("ai_kazanilan", 3) + adet).apply();
	}

	// End Usage Limit - Cuzdan --------------------------------------------------
}
