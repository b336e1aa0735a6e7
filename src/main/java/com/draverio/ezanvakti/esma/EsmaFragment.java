/*
 * Shows the titles and subtitles held by the host SeldaVoActivity as a card grid or single-column
 * list, with a side drawer listing the same titles. Tapping a card or drawer entry stores its
 * index in the host's selectedPosition and replaces the container with SeldaVoFragment; card taps
 * also carry shared-element transitions matched by per-position transition names. The host also
 * owns spanCount and selectionMode, so the chosen layout and selection state persist while this
 * fragment is replaced and recreated. onCreateView must run before onActivityCreated, which reads
 * rootView; the broadcast receiver lives only between onResume and onPause.
 */
package com.draverio.ezanvakti.esma;

import com.draverio.ezanvakti.R;

import androidx.customview.widget.ViewDragHelper;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

import app.landebex.PrayerBaseFragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import broadcast.LocalBroadcast;

import seldavo.EsmaUtils;
import seldavo.SeldaVoFragment;
import seldavo.SpacingDecoration;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Objects;

import transition.SharedCardTransition;

import time.TimeUtil;

public class EsmaFragment extends PrayerBaseFragment{

	public DrawerLayout drawer;
	public EsmaReceiver receiver;

	public ImageButton backButton;

	public RecyclerView recyclerView;
	public View rootView;
	public CardAdapter adapter;
	public StaggeredGridLayoutManager layoutManager;
	/**
	 * Column count derived from screen width in dp divided by 160; e.g. 1080 px at density 3 gives
	 * 360 dp and 2 columns.
	 */
	public int spanCount;
	/**
	 * When true, the next onResume scrolls to the selected card and clicks it once, then clears
	 * the flag.
	 */
	public boolean pendingScroll;
	/**
	 * Starts true but is replaced by the saved "isesmasonry" preference in onCreate.
	 */
	public boolean masonryMode = true;
	public ArrayList<String> titles;
	public ArrayList<String> subtitles;

	public View.OnClickListener cardClickListener = view -> onCardClick(view);

	private void onBackButtonClicked(View view) {
		((SeldaVoActivity) getHostActivity()).goBack();
	}

	private void setupDrawer() {
		((AppCompatActivity) getHostActivity()).setSupportActionBar((Toolbar) rootView.findViewById(R.id.esma_toolbar));
		Objects.requireNonNull(((AppCompatActivity) getHostActivity()).getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
		((AppCompatActivity) getHostActivity()).getSupportActionBar().setHomeButtonEnabled(true);

		Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.esma_toolbar);
		// Open and close both invalidate the options menu so it is rebuilt, and resync the toggle
		// icon with the drawer state.
		androidx.appcompat.app.ActionBarDrawerToggle mDrawerToggle = new androidx.appcompat.app.ActionBarDrawerToggle(getHostActivity(), drawer, toolbar, R.string.drawer_open, R.string.drawer_close){
			@Override
			public void onDrawerOpened(View v) {
				super.onDrawerOpened(v);
				getHostActivity().invalidateOptionsMenu();
				syncState();
			}

			@Override
			public void onDrawerClosed(View v)  {
				super.onDrawerClosed(v);
				getHostActivity().invalidateOptionsMenu();
				syncState();
			}
		};

		drawer.addDrawerListener(mDrawerToggle);


		if (toolbar != null) {
			((AppCompatActivity) getHostActivity()).setSupportActionBar(toolbar);
		}


		DrawerArrowDrawable drawerArrowDrawable = mDrawerToggle.getDrawerArrowDrawable();
		int color = getResources().getColor(R.color.white);
		Paint paint = drawerArrowDrawable.getPaint();
		// The arrow paint is recolored to white and redrawn only when its color differs.
		if (color != paint.getColor()) {
			paint.setColor(color);
			drawerArrowDrawable.invalidateSelf();
		}

		((AppCompatActivity) getHostActivity()).getSupportActionBar().setHomeButtonEnabled(true);
		mDrawerToggle.syncState();


	}

	public final void onCardClick(View view) {

		View icon = (ImageView) view.findViewById(R.id.card_icon);
		View titleView = (TextView) view.findViewById(R.id.esma_title);
		View subtitleView = (TextView) view.findViewById(R.id.esma_subtitle);
		View numberView = (TextView) view.findViewById(R.id.card_number);
		// The click listener sits on the CardView's first child, so the parent is the CardView
		// itself.
		View parent = (CardView) view.getParent();
		// In selection mode only the card whose tag equals the current selectedPosition goes on to
		// open; every other card returns here.
		if (((SeldaVoActivity) getHostActivity()).selectionMode) {
			if (!((SeldaVoActivity) getHostActivity()).selectionMode || ((SeldaVoActivity)getHostActivity()).selectedPosition != (Integer) view.getTag()) {
				return;
			}
		}

		((SeldaVoActivity) getHostActivity()).selectedPosition = (Integer) view.getTag();
		SeldaVoFragment seldaVoFragment = new SeldaVoFragment();
		// Each shared element needs the transition name assigned in onBindViewHolder; a missing
		// one throws here. The back stack entry is named after the title's transition name.
		getHostActivity().getSupportFragmentManager()
				.beginTransaction()
				.addSharedElement(icon, Objects.requireNonNull(icon.getTransitionName()))
				.addSharedElement(titleView, Objects.requireNonNull(titleView.getTransitionName()))
				.addSharedElement(subtitleView, Objects.requireNonNull(subtitleView.getTransitionName()))
				.addSharedElement(numberView, Objects.requireNonNull(numberView.getTransitionName()))
				.addSharedElement(parent, Objects.requireNonNull(parent.getTransitionName()))
				.replace(R.id.container, seldaVoFragment)
				.addToBackStack(titleView.getTransitionName())
				.commit();
	}

	public final void onEsmaItemClick(AdapterView parent, View v, int position,
								 long id) {
		((SeldaVoActivity) getHostActivity()).selectedPosition = position;
		// The drawer is closed before navigating; this path adds no shared elements and an unnamed
		// back stack entry.
		drawer.closeDrawer(Gravity.START);
		SeldaVoFragment seldaVoFragment = new SeldaVoFragment();
		getHostActivity().getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.container, seldaVoFragment)
				.addToBackStack(null)
				.commit();
	}

	public final void restoreScrollPosition() {
		recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			public void onLayoutChange(View v, int left, int top, int right,
									   int bottom, int oldLeft, int oldTop, int oldRight,
									   int oldBottom) {
				// The listener removes itself on its first call, so the check runs after one
				// layout pass only.
				recyclerView.removeOnLayoutChangeListener(this);
				RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
				View viewAtPosition = layoutManager.findViewByPosition(((SeldaVoActivity) getHostActivity()).selectedPosition);
				// Scroll to the current position if its view is not laid out yet,
				// or if it passes the layout manager's visibility check.
				if (viewAtPosition == null
						|| layoutManager.isViewPartiallyVisible(viewAtPosition, false, true)) {
					// The scroll is posted so it runs after the current layout pass; any failure
					// is ignored.
					recyclerView.post(() -> {
						try {
							layoutManager.scrollToPosition(((SeldaVoActivity) getHostActivity()).selectedPosition);
						} catch (Exception ex) {
							//ignore here
						}
					});
				}
			}
		});
	}

	public void setPendingScroll(boolean pendingScroll) {
		this.pendingScroll = pendingScroll;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Paired with startPostponedEnterTransition at the end, so the shared-element transition
		// waits until the list, drawer and adapter are set up.
		postponeEnterTransition();

		((SeldaVoActivity) getHostActivity()).setSupportActionBar((Toolbar) rootView.findViewById(R.id.esma_toolbar));

		// Calculate number of columns as a factor of the screen width
		spanCount = (int)((displayMetrics.widthPixels / displayMetrics.density) / 160);

		titles = ((SeldaVoActivity) getHostActivity()).titles;
		subtitles = ((SeldaVoActivity) getHostActivity()).subtitles;
		// The layout manager uses the host's span count rather than the one just computed, so
		// single-column mode chosen earlier survives recreation.
		int activeSpanCount = ((SeldaVoActivity) getHostActivity()).spanCount;

		recyclerView = (RecyclerView) rootView.findViewById(R.id.card_recycler_view);

		layoutManager = new StaggeredGridLayoutManager(activeSpanCount, StaggeredGridLayoutManager.VERTICAL);
		layoutManager.setReverseLayout(false);
		recyclerView.setLayoutManager(layoutManager);



		adapter = new CardAdapter();
		recyclerView.setAdapter(adapter);

		SpacingDecoration spacingDecoration = new SpacingDecoration(16);
		recyclerView.addItemDecoration(spacingDecoration);

		restoreScrollPosition();




		final SeekBar seekBar = (SeekBar) rootView.findViewById(R.id.seekBar1);
		((SeldaVoActivity) getHostActivity()).setupSeekBar(seekBar);

		backButton = (ImageButton) rootView.findViewById(R.id.esma_toolbarbackbutton);
		backButton.setOnClickListener(view -> onBackButtonClicked(view));

		drawer = (DrawerLayout) rootView.findViewById(R.id.drawer_layout);

		// Widen the drawer's swipe-open edge
		try {
			Field declaredField = drawer.getClass().getDeclaredField("mLeftDragger");
			declaredField.setAccessible(true);
			ViewDragHelper pagerTouchListener = (ViewDragHelper) declaredField.get(drawer);
			Field declaredField2 = pagerTouchListener.getClass().getDeclaredField("mEdgeSize");
			declaredField2.setAccessible(true);
			// Multiplies the drag helper's current edge size by 10; if either private field is not
			// found, the exception is swallowed and the default edge remains.
			declaredField2.setInt(pagerTouchListener, declaredField2.getInt(pagerTouchListener) * 10);
		}
		catch (Exception ex) {

		}

		setupDrawer();


		ListView mDrawerList = (ListView) rootView.findViewById(R.id.esma_list);
		// The drawer list shows the same titles as the cards, so drawer positions equal card
		// positions.
		mDrawerList.setAdapter(new SeldaVoActivity.DrawerListAdapter(getHostActivity(), R.layout.drawer_list_item, titles));
		// Set the list's click listener
		mDrawerList.setOnItemClickListener((parent, v, position, id) -> onEsmaItemClick(parent, v, position, id));
		mDrawerList.setItemsCanFocus(true);

		startPostponedEnterTransition();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FragmentActivity activity = getHostActivity();
		setSharedElementEnterTransition(new SharedCardTransition(activity).getTransition());
		masonryMode = prefs.getBoolean("isesmasonry", masonryMode);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

		inflater.inflate(R.menu.esma_menu, menu);
		// The first menu item's icon shows which mode is active.
		menu.getItem(0).setIcon(getHostActivity().getDrawable(masonryMode ? R.drawable.ic_action_masonry : R.drawable.ic_action_mass));
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
							 final Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.esma_fragment, container, false);
		setHasOptionsMenu(true);

		return rootView;
	}



	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		int id = item.getItemId();
		if (item.getItemId() == android.R.id.home) {
			// The home button toggles the drawer, then still falls through to the superclass.
			if (drawer.isDrawerOpen(Gravity.START)) {
				drawer.closeDrawer(Gravity.START);
			} else {
				drawer.openDrawer(Gravity.START);
			}
		} else if (id == R.id.menu_masonry) {
			// The mode is decided from the host's span count, not from masonryMode; e.g. with a
			// computed spanCount of 2, a host value of 1 switches to 2 columns and masonry,
			// anything else switches to 1 column.
			if (((SeldaVoActivity) getHostActivity()).spanCount == 1) {
				masonryMode = true;
				((SeldaVoActivity) getHostActivity()).spanCount = spanCount;
				layoutManager.setSpanCount(spanCount);
			} else {
				((SeldaVoActivity) getHostActivity()).spanCount = 1;
				layoutManager.setSpanCount(1);
				masonryMode = false;
			}
			// The choice is saved so onCreate restores it next time.
			prefs.edit().putBoolean("isesmasonry", masonryMode).apply();
			item.setIcon(getHostActivity().getDrawable(masonryMode ? R.drawable.ic_action_masonry : R.drawable.ic_action_mass));
			// Every item is rebound because padding and subtitle visibility depend on the span
			// count.
			adapter.notifyItemRangeChanged(0, adapter.getItemCount());
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();
		LocalBroadcast.getInstance(getHostActivity()).unregisterReceiver(receiver);
	}

	@Override
	public void onResume() {
		super.onResume();
		// A new receiver is created on each resume and unregistered in onPause, so updates arrive
		// only while visible.
		receiver = new EsmaReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.draverio.ezanvakti.esma");
		LocalBroadcast.getInstance(getHostActivity()).registerReceiver(receiver, intentFilter);


		// In selection mode the back button shows the reply icon.
		if(((SeldaVoActivity) getHostActivity()).selectionMode)
			backButton.setImageResource(R.drawable.ic_action_reply);

		if (pendingScroll) {
			recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
				public void onLayoutChange(View v, int left, int top, int right,
										   int bottom, int oldLeft, int oldTop, int oldRight,
										   int oldBottom) {
					recyclerView.removeOnLayoutChangeListener(this);
					// Cleared on the first layout so the scroll-and-click runs once per request.
					pendingScroll = false;
					try {
						layoutManager.scrollToPosition(((SeldaVoActivity) getHostActivity()).selectedPosition);
						recyclerView.postDelayed(() -> {
							try {
								View cardView = layoutManager.findViewByPosition(((SeldaVoActivity) getHostActivity()).selectedPosition);
								ViewGroup cardForeground = (ViewGroup) cardView.findViewById(R.id.cardForeground);
								// Clicking the card's first child goes through onCardClick,
								// opening the detail view for the selected position.
								cardForeground.getChildAt(0).performClick();
							} catch (Exception ex) {
								// Retry once after a further delay
								recyclerView.postDelayed(() -> {
									try {
										View cardView = layoutManager.findViewByPosition(((SeldaVoActivity) getHostActivity()).selectedPosition);
										ViewGroup cardForeground = (ViewGroup) cardView.findViewById(R.id.cardForeground);
										cardForeground.getChildAt(0).performClick();
									} catch (Exception ex2) {
										//ignore here
									}
								}, 300);
							}
						}, 300);
					} catch (Exception ex) {
						//ignore here
					}
				}
			});
		}

	}

	public class EsmaReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action != null && action.equals("com.draverio.ezanvakti.esma")) {

					recyclerView.setNestedScrollingEnabled(true);
					// Scrolls to the host's current selection and rebinds all cards so their alpha
					// matches the selection state.
					recyclerView.getLayoutManager().scrollToPosition(((SeldaVoActivity) getHostActivity()).selectedPosition);

					adapter.notifyDataSetChanged();
				}


		}
	}

	public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardViewHolder> {

		// Colors for cards and text
		public int[] textColors;
		/**
		 * Both palettes hold eight entries, indexed by position modulo 8; e.g. item 10 uses index
		 * 2.
		 */
		public int[] cardBackgroundColors;

		public CardAdapter() {
			// Get card colors from resources
			textColors = new int[]{
					getResources().getColor(R.color.matPurpleText),
					getResources().getColor(R.color.matIndigoText),
					getResources().getColor(R.color.matBlueText),
					getResources().getColor(R.color.matTealText),
					getResources().getColor(R.color.matGreenText),
					getResources().getColor(R.color.matLimeText),
					getResources().getColor(R.color.matOrangeText),
					getResources().getColor(R.color.matRedText)
			};

			cardBackgroundColors = new int[]{
					getResources().getColor(R.color.matPurpleCard),
					getResources().getColor(R.color.matIndigoCard),
					getResources().getColor(R.color.matBlueCard),
					getResources().getColor(R.color.matTealCard),
					getResources().getColor(R.color.matGreenCard),
					getResources().getColor(R.color.matLimeCard),
					getResources().getColor(R.color.matOrangeCard),
					getResources().getColor(R.color.matRedCard)
			};
		}

		@Override
		public void onBindViewHolder(CardViewHolder holder, int currentItem) {
			try {
				// Any exception from the icon lookup is printed and the holder keeps its previous
				// icon.
				holder.icon.setImageResource(EsmaUtils.iconResIds[currentItem]);
			} catch (Exception e) {
				e.printStackTrace();
			}

			holder.titleView.setText(titles.get(currentItem));

			// In grid mode subtitles are hidden and cards get staggered vertical padding for the
			// masonry look.
			if (layoutManager.getSpanCount() != 1) {
				holder.subtitleView.setVisibility(View.GONE);
				// With spanCount 2 and density 3, item 3 gets 60 px top and bottom (3 % 4 is
				// nonzero, 3 % 2 is 1); item 4 is a multiple of 4 and gets none, and item 2 gets 0
				// because 2 % 2 is 0. Note this uses the computed spanCount, not the layout
				// manager's.
				if (!(currentItem % (spanCount * 2) == 0))
					holder.cardView.getChildAt(0).setPadding(0, (int) (20 * displayMetrics.density * (currentItem % spanCount)), 0, (int) (20 * displayMetrics.density * (currentItem % spanCount)));

				else
					holder.cardView.getChildAt(0).setPadding(0, 0, 0, 0);
			} else {
				holder.cardView.getChildAt(0).setPadding(0, 0, 0, 0);
				holder.subtitleView.setVisibility(View.VISIBLE);
				holder.subtitleView.setText(subtitles.get(currentItem));
			}
			holder.cardView.setCardBackgroundColor(cardBackgroundColors[currentItem % 8]);
			holder.titleView.setTextColor(textColors[currentItem % 8]);
			holder.subtitleView.setTextColor(textColors[currentItem % 8]);
			holder.icon.setColorFilter(textColors[currentItem % 8]);
			// onCardClick reads this tag as the card's position.
			holder.cardView.getChildAt(0).setTag(currentItem);
			// The shown number is one-based.
			holder.numberView.setText(currentItem + 1 + "");

			// Names embed the position so each card's shared elements are unique and match the
			// views handed over in onCardClick.
			holder.icon.setTransitionName(TimeUtil.join("esma", currentItem));
			holder.titleView.setTransitionName("esmat" + currentItem);
			holder.subtitleView.setTransitionName("esmad" + currentItem);
			holder.cardView.setTransitionName("esmac" + currentItem);
			holder.numberView.setTransitionName("esman" + currentItem);

			holder.cardView.getChildAt(0).setOnClickListener(cardClickListener);
			if(((SeldaVoActivity) getHostActivity()).selectionMode)
			{
				// In selection mode the selected card fades back to full opacity and every other
				// card is dimmed to 0.2; the alpha checks avoid restarting the animation on each
				// rebind.
				if(((SeldaVoActivity) getHostActivity()).selectedPosition == currentItem)
				{
					if(holder.cardView.getAlpha()!=1.0F)
						holder.cardView.animate().alpha(1.0F).start();
				}
				else
				{
					if(holder.cardView.getAlpha()==1.0F)
						holder.cardView.setAlpha(0.2F);
				}
			}
			else
			{
				// Outside selection mode any dimmed card is restored to full opacity.
				if(holder.cardView.getAlpha()!=1.0F)
					holder.cardView.setAlpha(1.0F);
			}
		}




		@Override
		public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.esma_card, parent, false);
			return new CardViewHolder(itemView);
		}

		@Override
		public int getItemCount() {
			return titles.size();
		}

		public class CardViewHolder extends RecyclerView.ViewHolder {


			public AppCompatImageView icon;
			public TextView titleView;
			public TextView subtitleView;
			public TextView numberView;
			public CardView cardView;

			public CardViewHolder(View itemView) {
				super(itemView);

				icon = (AppCompatImageView) itemView.findViewById(R.id.card_icon);
				titleView = (TextView) itemView.findViewById(R.id.esma_title);
				subtitleView = (TextView) itemView.findViewById(R.id.esma_subtitle);
				numberView = (TextView) itemView.findViewById(R.id.card_number);
				cardView = (CardView) itemView.findViewById(R.id.cardForeground);

				// New holders start dimmed in selection mode; onBindViewHolder then raises the
				// selected card.
				if(((SeldaVoActivity) getHostActivity()).selectionMode)
					cardView.setAlpha(0.2F);
				else
					cardView.setAlpha(1.0F);
			}
		}
	}

}
