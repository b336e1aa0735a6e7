/*
 * Runs the counter screen. onActivityCreated reads settings from the "zikirmatik" preferences,
 * opens the welmenix database, creates the free counter row when it is missing, loads active rows
 * of type 0, and then sets up sound, vibration and the views. initViews uses tesbihMode to choose
 * between a paging bead strip and an arc, and points counterText, totalText and fab at views in
 * that layout. updateCounterUi and refreshCounterViews redraw from currentWelmenix. onResume
 * registers the sync receiver, binds the sync service and reopens the database; onPause saves the
 * counts and releases these.
 */
package app.welmenix.ui;

import android.content.Context;

import android.app.Dialog;
import android.app.UiModeManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.draverio.ezanvakti.R;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.draverio.ezanvakti.HolderActivity;
import com.draverio.ezanvakti.util.ui.EzanTextView;
import com.draverio.ezanvakti.util.ui.SeekArc;
import com.draverio.ezanvakti.welmenix.util.DhikrItem;
import com.draverio.ezanvakti.welmenix.util.WelmenixDbHelper;
import com.draverio.sesservisi.WelmenixSyncService;

import app.landebex.DateUtils;
import app.landebex.PrayerBaseFragment;
import app.quran.ui2.IPlaybackService;

import broadcast.LocalBroadcast;

import java.util.ArrayList;
import java.util.Date;

/**
 * Counter screen. onPause writes currentWelmenix's counters and pendingCount to the database. Row id
 * 9999 is the free counter; it is held in mainWelmenix and kept out of welmenixList.
 */
public final class WelmenixMainFragment extends PrayerBaseFragment
{
	/**
	 * Sound and vibration switches, read in onActivityCreated from the preference keys "isses" and
	 * "isvibrate", both defaulting to true.
	 */
	public boolean		 				sesEnabled;
	public boolean		 				vibrateEnabled;
	public SharedPreferences 			prefs;
	public int							stateCode		= 0;

	public DisplayMetrics		 		displayMetrics;
	/**
	 * Opened in onActivityCreated, closed on every onPause and reopened in onResume, so it is
	 * usable only between resume and pause.
	 */
	public SQLiteDatabase 		 		database;
	public WelmenixDbHelper 				dbHelper;
	/**
	 * Holds the active type-0 rows except id 9999, in query order; onActivityCreated creates it
	 * again on each call.
	 */
	public ArrayList					welmenixList;
	public ArrayList					pendingList;

	/**
	 * Set true only when the UI mode type is television; initViews then hides the fab.
	 */
	public boolean 		 				nightMode 		= false;
	
	public static final int 			DEFAULT_INDEX 	= 0;

	public FloatingActionButton 		fab;

	/**
	 * Read from "istesbihmode" (default true); true selects the bead pager layout and false the
	 * arc layout.
	 */
	public boolean						tesbihMode;
	public long 		 				lastTapTime 	= 0;
	public long 		 				lastSyncTime 	= 0;
	/**
	 * Counts not yet written to history; onPause adds them to today's gecmis row and then sets
	 * this back to 0 whether or not the save worked.
	 */
	public int 			 				pendingCount 	= 0;
	public TextView						totalText;
	public TextView						counterText;
	public Toolbar						toolbar;

	/**
	 * While null, refreshCounterViews returns at once, onPause skips the save, and updateCounterUi
	 * and showTimerPanel cannot run.
	 */
	public DhikrItem 	 				currentWelmenix 	= null;
	public DhikrItem 	 				mainWelmenix 		= null;

	public SoundPool 	 				soundPool;
	public MediaPlayer 	 				mediaPlayer;
	/**
	 * Music-stream volume as a fraction of its maximum, replaced by 0.8 when it is below 0.6.
	 */
	public float 		 				volume;
	public int 			 				soundId;
	public Vibrator 	 				vibrator;

	public boolean 		 				listDirty		= false;
	/**
	 * Set true in onPause and false in onResume.
	 */
	public boolean						paused			= false;
	/**
	 * In bead mode, a true value makes updateCounterUi move the pager forward one page each time
	 * it runs.
	 */
	public boolean 		 				autoAdvance 	= false;
	public boolean 		 				syncRequested 	= false;
	public boolean						editMode		= false;

	public SeekArc 		 				progressArc;
	public Date				 			endDate;
	public Date							startDate;
	public Button 		 				resetButton;

	public TextView 	 				totalTimeText;
	public Dialog 		 				settingsDialog;
	public Dialog 		 				infoDialog;

	public LinearLayout  				timePanel;
	public LinearLayout  				menuPanel;

	public IPlaybackService 			syncService;
	public WelmenixListAdapter 			listAdapter;
	public DateUtils 					sessionHelper;

	/**
	 * Inflated in onCreateView; every view lookup in this class goes through it.
	 */
	public View							rootView;

	public View 		 				pagerOverlay;
	/**
	 * Bead page width in dp; initViews sets it to 100, 130 or 150 according to the smallest screen
	 * width.
	 */
	public int 			 				pagerWidth 		= 100;
	public ViewPager2 	 				pager;
	/**
	 * Read from the "tesbihtasi" preference, defaulting to DEFAULT_INDEX.
	 */
	public int 			 				tasbihIndex 	= 0;
	public RelativeLayout				pagerContainer;
	
	/**
	 * Each of these objects is built once with this fragment; syncReceiver and serviceConnection
	 * must not be replaced, because onPause unregisters and unbinds the same objects that onResume
	 * registered.
	 */
	public final SyncReceiver 			syncReceiver		= new SyncReceiver(this);
	public final AddWelmenixItemListener 	syncConnection		= new AddWelmenixItemListener(this);
	public final ListHandler 			stateListener 		= new ListHandler(this);
	public final DeleteClickListener 	uiHandler 			= new DeleteClickListener(this);
	public final WelmenixItemClickListener itemClickListener 	= new WelmenixItemClickListener(this);
	public final TimerHandler 			delayHandler 		= new TimerHandler(this);
	public final WelmenixServiceConnection serviceConnection 	= new WelmenixServiceConnection(this);
	public final TasbihModeListener 	pageChangeListener 	= new TasbihModeListener(this);
	public final PageChangeListener		pageCallback		= new PageChangeListener(this);

	/**
	 * Redraws after a count. In bead mode with autoAdvance it scrolls the pager one page forward
	 * with animation; in arc mode it sets the arc progress. currentWelmenix must be non-null.
	 */
	public static void updateCounterUi(WelmenixMainFragment fragment) {
      if(fragment.tesbihMode && fragment.autoAdvance) {
         fragment.pager.setNestedScrollingEnabled(true);
         fragment.pager.setCurrentItem(fragment.pager.getCurrentItem() + 1, true);
      } else if(!fragment.tesbihMode) {
         fragment.progressArc.setProgress(fragment.currentWelmenix.getCurrentCount());
      }

      if(fragment.currentWelmenix.getCurrentCount() > 0) {
         fragment.counterText.setText(String.format("%d", fragment.currentWelmenix.getCurrentCount()));
      } else if(fragment.currentWelmenix.getCurrentCount() == 0 && fragment.currentWelmenix.getGlobalCount() > 0) {
         // When the current count is 0 but the global count is positive, the label is incremented
         // from its own shown text rather than set from the item, so "98" becomes "99"; that text
         // must parse as an integer.
         fragment.counterText.setText(String.format("%d", Integer.parseInt(fragment.counterText.getText().toString()) + 1));
      } else {
         fragment.counterText.setText(String.format("%d", fragment.currentWelmenix.getCurrentCount()));
      }

      // The total is the number of full rotations by integer division, so a global count of 250
      // with rotation 99 shows 2; a zero rotation throws here.
      fragment.totalText.setText(String.format("%d", fragment.currentWelmenix.getGlobalCount() / fragment.currentWelmenix.getRotation()));
   }

	/**
	 * Builds and shows the settings dialog, which lists counters through a new
	 * WelmenixListAdapter; each call replaces both settingsDialog and listAdapter.
	 */
	public static void showSettingsDialog(WelmenixMainFragment fragment) {
		try {
			fragment.settingsDialog = new Dialog(fragment.getHostActivity(), R.style.WelmenixDialog);
 		    fragment.settingsDialog.setContentView(R.layout.dialog_welmenix_list);
 		    fragment.settingsDialog.setCancelable(true);
 		    fragment.settingsDialog.setOnDismissListener(new DismissBackListener(fragment));
 		    ListView listView = (ListView)fragment.settingsDialog.findViewById(R.id.listView);
 		    listView.setItemsCanFocus(true);
 		    fragment.listAdapter = new WelmenixListAdapter(fragment, fragment.getHostActivity());
 		    listView.setAdapter(fragment.listAdapter);
 		    listView.setItemsCanFocus(true);
 		    listView.setOnItemClickListener(fragment.itemClickListener);
 		    Button button = (Button)fragment.settingsDialog.findViewById(R.id.playerPlayButton);
 		    button.setOnClickListener(new ToggleTextButtonListener(fragment));
 		    ((LinearLayout)fragment.settingsDialog.findViewById(R.id.dialog_close_row)).setOnClickListener(new BackToMainClickListener(fragment));
 		    ((FloatingActionButton)fragment.settingsDialog.findViewById(R.id.greet_menu_fab)).setOnClickListener(new ShowInfoClickListener(fragment));
 		    fragment.settingsDialog.show();
 	    } catch (Exception e) {
 		    ;
 	    }

 	    // Message 5 is posted 300 ms later even when building the dialog failed.
 	    fragment.delayHandler.sendEmptyMessageDelayed(5, 300L);
   }

	@Override
	public final void onBaseHook() {
      super.onBaseHook();
      if(this.timePanel.getVisibility() == 0) {
         Animation hideAnimation = AnimationUtils.loadAnimation(this.getHostActivity(), R.anim.slide_down);
         this.timePanel.clearAnimation();
         this.timePanel.setAnimation(hideAnimation);
         hideAnimation.setDuration(300L);
         hideAnimation.start();
         hideAnimation.setAnimationListener(new HideAnimationListener2(this));
      }

      if(this.menuPanel.getVisibility() == 0) {
         Animation menuAnimation = AnimationUtils.loadAnimation(this.getHostActivity(), R.anim.slide_down);
         this.menuPanel.clearAnimation();
         this.menuPanel.setAnimation(menuAnimation);
         menuAnimation.setDuration(300L);
         menuAnimation.start();
         // Hiding the menu panel makes resetButton visible straight away, without waiting for the
         // animation to end.
         this.resetButton.setVisibility(View.VISIBLE);
         menuAnimation.setAnimationListener(new SecondHideAnimationListener(this));
      }

   }

	/**
	 * Redraws title, counters, arc and names from currentWelmenix, and does nothing while it is null.
	 * Any exception, including from a zero rotation, is printed and leaves the views partly
	 * updated.
	 */
	public final void refreshCounterViews() {
      try {
         if(this.currentWelmenix == null) {
            return;
         }

         // Id 9999 shows the localized free-counter title, because the row this class creates for
         // it has an empty name.
         this.toolbar.setTitle(this.currentWelmenix.getId() == 9999?this.getString(R.string.welmenix_free_counter):this.currentWelmenix.getName());
         DhikrItem item = this.currentWelmenix;
         // Wraps the stored current count into 0 to rotation-1 on the item itself, so 105 with
         // rotation 99 becomes 6; a zero rotation throws here.
         item.setCurrentCount(item.getCurrentCount() % this.currentWelmenix.getRotation());
         this.counterText.setText(this.currentWelmenix.getCurrentCount() + "");
         this.totalText.setText(this.currentWelmenix.getGlobalCount() / this.currentWelmenix.getRotation() + "");
         this.progressArc.setMax(this.currentWelmenix.getRotation());
         this.progressArc.setProgress(this.currentWelmenix.getCurrentCount());
         TextView arabicText = (TextView)this.rootView.findViewById(R.id.zikirismi);
         arabicText.setText(this.currentWelmenix.getArabicName());
         TextView latinText = (TextView)this.rootView.findViewById(R.id.zikirdevir);
         latinText.setText(this.currentWelmenix.getLatinName());
         // Only in arc mode, a 200 px bottom margin is written into the fab's existing params, and
         // the layout request just made on latinText leads to a new layout pass.
         if(!this.tesbihMode) {
            latinText.requestLayout();
            ((RelativeLayout.LayoutParams)this.fab.getLayoutParams()).bottomMargin = 200;
         }

         ((TextView)this.rootView.findViewById(R.id.zikirim)).setText(this.currentWelmenix.getArabicName());
         ((TextView)this.rootView.findViewById(R.id.zikirlatin)).setText(this.currentWelmenix.getLatinName());
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

	/**
	 * Rebuilds the screen for the current tesbihMode and reassigns counterText, totalText and fab,
	 * so code that uses those must run after this; it needs rootView and displayMetrics already
	 * set.
	 */
	public final void initViews() {
      pagerContainer = this.rootView.findViewById(R.id.bead_container);
      this.pagerContainer.setVisibility(View.VISIBLE);
      // The arc panel is hidden first and shown again only in the arc branch, which also hides the
      // bead container.
      this.rootView.findViewById(R.id.arc_panel).setVisibility(View.GONE);
      this.pager = (ViewPager2)this.rootView.findViewById(R.id.readerPager);
      this.pagerOverlay = this.rootView.findViewById(R.id.pager_overlay);
      if(this.tesbihMode) {
         ((ImageView)this.rootView.findViewById(R.id.arc_image)).setVisibility(View.GONE);
         counterText = this.rootView.findViewById(R.id.counter_tesbih);
         totalText = this.rootView.findViewById(R.id.total_tesbih);
         this.pager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
         this.pager.setLayoutDirection(ViewPager2.LAYOUT_DIRECTION_LTR);
         this.pager.setOffscreenPageLimit(5);
         // Width buckets by smallest screen width: under 400 dp gives 100, 640 dp and up gives
         // 150, and anything else gives 130, so 411 dp gets 130.
         if(this.getHostActivity().getResources().getConfiguration().smallestScreenWidthDp < 400) {
            this.pagerWidth = 100;
         } else if(this.getHostActivity().getResources().getConfiguration().smallestScreenWidthDp >= 640) {
            this.pagerWidth = 150;
         } else {
            this.pagerWidth = 130;
         }

         ((RelativeLayout)this.pager.getParent()).getLayoutParams().height = (int)((float)(this.pagerWidth + 150) * this.displayMetrics.density);
         this.pager.getLayoutParams().height = (int)((float)this.pagerWidth * this.displayMetrics.density);
         // Below 10 px the container is taken as not yet measured, so this branch only adds a
         // layout-change listener and does not size the pager from a near-zero width.
         if(this.pagerContainer.getMeasuredWidth() < 10) {
            this.pager.addOnLayoutChangeListener(new LayoutChangeListener(this));
         } else {
            // The side padding centres one page: with a 1080 px container, density 2.75 and width
            // 130, the page is 357 px, the padding 723 px, and each side gets 361 px.
            int padding = this.pagerContainer.getMeasuredWidth() - (int)(this.displayMetrics.density * this.pagerWidth);
            this.pager.setPadding(padding / 2, this.pager.getPaddingTop(), padding / 2, this.pager.getPaddingBottom());
            this.pager.setAdapter(new IconGridAdapter(this));
            this.pager.setLayoutParams(new RelativeLayout.LayoutParams(this.pagerContainer.getMeasuredWidth(), this.pagerContainer.getMeasuredHeight()));
            // start far from both ends so the beads can be scrolled either way
            this.pager.setCurrentItem(444444);
         }

         // Turning clipping off lets neighbouring pages draw inside the padding beside the centred
         // page.
         this.pager.setClipChildren(false);
         this.pager.setClipToPadding(false);
         CompositePageTransformer transformer = new CompositePageTransformer();
         transformer.addTransformer(new DepthPageTransformer(this));
         transformer.addTransformer(new ScalePageTransformer());
         this.pager.setPageTransformer(transformer);
         this.pager.registerOnPageChangeCallback(this.pageCallback);
         this.pagerOverlay.setOnTouchListener(new PagerTouchListener(this));
         this.fab = (FloatingActionButton)this.rootView.findViewById(R.id.greet_add_long_text_fab);
      } else {
         ((ImageView)this.rootView.findViewById(R.id.arc_image)).setVisibility(View.VISIBLE);
         // Arc mode clears the pager adapter, which removes any pages left from an earlier
         // bead-mode setup.
         this.pager.setAdapter(null);
         this.rootView.findViewById(R.id.arc_panel).setVisibility(View.VISIBLE);
         this.pagerContainer.setVisibility(View.GONE);
         counterText = this.rootView.findViewById(R.id.counter_arc);
         totalText = this.rootView.findViewById(R.id.total_arc);
         this.fab = (FloatingActionButton)this.rootView.findViewById(R.id.greet_menu_fab);
      }

      // During onActivityCreated this returns at once, because currentWelmenix is still null and
      // toolbar has not been looked up yet.
      this.refreshCounterViews();
      // nightMode is set only for television UI mode, and there the fab stays hidden.
      if(this.nightMode) {
         this.fab.hide();
      }

      this.fab.setOnClickListener(new PlayToggleClickListener(this));
   }

	/**
	 * Shows the timer panel with the item's ms value underlined (paint flag 8 is
	 * UNDERLINE_TEXT_FLAG). fillAfter keeps the panel at the animation's end state. Failures, such
	 * as a null currentWelmenix, are ignored.
	 */
	public final void showTimerPanel() {
      try {
         this.fab.hide();
         Animation animation = AnimationUtils.loadAnimation(this.getHostActivity(), R.anim.slide_up);
         this.timePanel.setVisibility(View.VISIBLE);
         TextView msText = (TextView)this.timePanel.findViewById(R.id.dateText);
         // A null currentWelmenix throws here, after the fab is hidden and the panel made visible
         // but before the animation and click listeners are set.
         msText.setText(this.currentWelmenix.getMs() + " ms");
         msText.setPaintFlags(8);
         animation.setDuration(300L);
         animation.setFillAfter(true);
         this.timePanel.startAnimation(animation);
         msText.setOnClickListener(new CountDialogClickListener(this));
         ((LinearLayout)this.timePanel.findViewById(R.id.footer)).setOnClickListener(new AnimatedClickListener(this));
         ((EzanTextView)this.timePanel.findViewById(R.id.sync_start)).setOnClickListener(new SyncClickListener(this));
      } catch (Exception e) {
         ;
      }

   }

	/**
	 * Builds a new info dialog on each call and replaces infoDialog; only show() is guarded, so a
	 * missing view throws to the caller.
	 */
	public final void showInfoDialog() {
      this.infoDialog = new Dialog(this.getHostActivity(), R.style.WelmenixDialog);
      this.infoDialog.setContentView(R.layout.dialog_welmenix_info);
      this.infoDialog.setCancelable(true);
      ((LinearLayout)this.infoDialog.findViewById(R.id.right_layout)).setOnClickListener(new OpenDialogClickListener(this));
      ((LinearLayout)this.infoDialog.findViewById(R.id.counts_layout)).setOnClickListener(new ListDialogClickListener(this));

      try {
         this.infoDialog.show();
      } catch (Exception e) {
         ;
      }

   }

	@Override
	public final void onActivityCreated(Bundle bundle) {
      super.onActivityCreated(bundle);
      // The UI mode type is compared with television; nightMode stays false otherwise.
      if(((UiModeManager)this.getHostActivity().getSystemService("uimode")).getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION){
    	  this.nightMode = true;
      }
           
      // Started here because onResume binds with flags 0, and so without BIND_AUTO_CREATE, which
      // connects only to a running service.
      this.getHostActivity().startService(new Intent(this.getHostActivity(), WelmenixSyncService.class));
      HolderActivity activity = (HolderActivity)this.getHostActivity();
      this.displayMetrics = this.getHostActivity().getResources().getDisplayMetrics();
      this.sessionHelper = new DateUtils();
      this.dbHelper = new WelmenixDbHelper(this.getHostActivity());
      // The inserts and updates in this class need a writable handle, which getReadableDatabase
      // returns unless the database cannot be opened for writing.
      this.database = this.dbHelper.getReadableDatabase();
      this.prefs = this.getHostActivity().getSharedPreferences("zikirmatik", Context.MODE_PRIVATE);
      this.sesEnabled = this.prefs.getBoolean("isses", true);
      this.vibrateEnabled = this.prefs.getBoolean("isvibrate", true);
      // tesbihMode must be read before initViews, which picks the layout from it.
      this.tesbihMode = this.prefs.getBoolean("istesbihmode", true);
      this.tasbihIndex = this.prefs.getInt("tesbihtasi", DEFAULT_INDEX);
      this.initViews();
      this.toolbar = this.rootView.findViewById(R.id.toolbar);
      this.toolbar.getMenu().add(0, 0, 0, this.getString(R.string.ayarlar_ac));
      this.toolbar.getMenu().add(0, 1, 0, this.getString(R.string.welmenix_reset));
      this.toolbar.setOnMenuItemClickListener(new MainMenuClickListener(this));
      this.progressArc = (SeekArc)this.rootView.findViewById(R.id.seek_arc);
      this.welmenixList = new ArrayList();
      // id 9999 is the built-in free counter; create it when missing
      Cursor cursor = this.database.query("welmenix", new String[]{"*"}, "id=9999", null, null, null, null);
      DhikrItem item;
      if(!cursor.moveToNext()) {
         item = new DhikrItem();
         item.setId(9999);
         item.setName("");
         item.setGlobalCount(0);
         item.setCurrentCount(0);
         // Defaults for a new free counter: imame 33, rotation 99, ms 1500, and empty names.
         item.setImame(33);
         item.setRotation(99);
         item.setLatinName("");
         item.setMs(1500);
         item.setRemoteId(0);
         item.setArabicName("");
         // Values go into the SQL text in table column order, and single quotes are removed only
         // from the Latin name; the item built here is not kept, so mainWelmenix is set only if
         // the query below returns this row.
         this.database.execSQL("INSERT INTO welmenix VALUES (\'" + item.getId() + "\', \'" + item.getName() + "\', \'0\', \'0\', \'" + item.getImame() + "\', \'" + item.getRotation() + "\', \'1\', \'1\',\'0\',\'" + item.getLatinName().replace("\'", "") + "\',\'" + item.getMs() + "\',\'0\',\'" + item.getArabicName() + "\',\'\');");
      }
      cursor.close();

      // Loads rows with aktif=1 and tip=0; columns are read by position, 0 to 5 and then 9 to 12.
      cursor = this.database.query("welmenix", new String[]{"*"}, "aktif=? and tip=?", new String[]{"1", "0"}, null, null, null);

      while(cursor.moveToNext()) {
         item = new DhikrItem();
         item.setId(cursor.getInt(0));
         item.setName(cursor.getString(1));
         item.setGlobalCount(cursor.getInt(2));
         item.setCurrentCount(cursor.getInt(3));
         item.setImame(cursor.getInt(4));
         item.setRotation(cursor.getInt(5));

         // The later columns have their own try, so a failure there is printed and the item is
         // still kept with the fields read so far.
         try {
            item.setLatinName(cursor.getString(9));
            item.setMs(cursor.getInt(10));
            item.setRemoteId(cursor.getInt(11));
            item.setArabicName(cursor.getString(12));
         } catch (Exception e) {
            e.printStackTrace();
         }

         if(item.getId() == 9999) {
            this.mainWelmenix = item;
         } else {
            this.welmenixList.add(item);
         }
      }
      cursor.close();

      // SoundPool with at most one stream, on stream type 3 (STREAM_MUSIC); soundId can be played
      // only after SoundLoadListener reports the load.
      this.soundPool = new SoundPool(1, 3, 0);
      this.soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));
      this.soundId = this.soundPool.load(this.getHostActivity(), R.raw.tesbih_click, 1);
      AudioManager audioManager = (AudioManager)this.getHostActivity().getSystemService("audio");
      // For example, 7 of 15 gives 0.47, which is below 0.6, so 0.8 is used; 12 of 15 gives 0.8
      // and is kept.
      this.volume = (float)audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / (float)audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
      if(volume < 0.6F)
          this.volume = 0.8F;
      
      try {
         // MediaPlayer.create returns null on failure, so the listener call then throws and the
         // catch leaves mediaPlayer null.
         this.mediaPlayer = MediaPlayer.create(this.getHostActivity(), R.raw.zikirsound);
         this.mediaPlayer.setOnErrorListener(new MediaErrorListener());
      } catch (Exception e) {
         ;
      }

      this.resetButton = (Button)this.rootView.findViewById(R.id.reset_button);
      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.progressArc.getLayoutParams();
      // The arc gets side margins of 1/12 of the screen width and padding of 1/10 on every side,
      // so 1080 px gives 90 px margins and 108 px padding.
      layoutParams.leftMargin = this.getResources().getDisplayMetrics().widthPixels / 12;
      layoutParams.rightMargin = this.getResources().getDisplayMetrics().widthPixels / 12;
      this.progressArc.setPadding(this.getResources().getDisplayMetrics().widthPixels / 10, this.getResources().getDisplayMetrics().widthPixels / 10, this.getResources().getDisplayMetrics().widthPixels / 10, this.getResources().getDisplayMetrics().widthPixels / 10);
      this.progressArc.setLayoutParams(layoutParams);
      this.timePanel = (LinearLayout)this.rootView.findViewById(R.id.time_panel);
      this.menuPanel = (LinearLayout)this.rootView.findViewById(R.id.panelSetup);
      this.totalTimeText = (TextView)this.rootView.findViewById(R.id.khatm_percent2);
      this.resetButton.setOnClickListener(new CounterClickListener(this));
      this.resetButton.setSoundEffectsEnabled(false);
      this.vibrator = (Vibrator)this.getHostActivity().getSystemService("vibrator");
      // A second refresh, now that toolbar and progressArc are set; it still returns at once while
      // currentWelmenix is null.
      this.refreshCounterViews();
   }

	@Override
	public final void onDestroyView() {
      // soundPool is released with the view, and nothing in this class builds it again until
      // onActivityCreated runs.
      if(this.soundPool != null) {
         this.soundPool.release();
      }
      super.onDestroyView();
   }

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
      // Inflated without a parent, so the root's XML layout attributes are not applied;
      // keepScreenOn keeps the display on while this view is shown.
      this.rootView = this.getLayoutInflater().inflate(R.layout.fragment_welmenix_main, null);
      this.rootView.setKeepScreenOn(true);
      return this.rootView;
   }

	@Override
	public final void onPause() {
      // -1 is SCREEN_ORIENTATION_UNSPECIFIED, which clears any orientation request.
      this.getHostActivity().setRequestedOrientation(-1);
      this.delayHandler.removeMessages(3);
      Cursor cursor;
      // Saves only when there is a current item and at least one pending count.
      if(this.currentWelmenix != null && this.pendingCount >= 1) {
         try {
            String today;
            // The free counter gets no history row; only its counters are written below.
            if(this.currentWelmenix.getId() != 9999) {
               Date date = new Date();
               today = DateUtils.formatDotDate(date);
               // Today's row is matched by zid and dotted date; if several match, the loop keeps
               // the last one's sayi.
               cursor = this.database.query("gecmis", new String[]{"sayi"}, "zid=? and tarih=?", new String[]{"" + this.currentWelmenix.getId(), today}, null, null, null);
               int todayCount = 0;

               while(cursor.moveToNext()) {
                  todayCount = cursor.getInt(0);
               }
               cursor.close();

               // The new history id is the highest id plus 1; on an empty table lastId stays 0, so
               // the first row gets id 1.
               cursor = this.database.query("gecmis", new String[]{"id"}, null, null, null, null, "id DESC LIMIT 1");

               int lastId;
               for(lastId = 0; cursor.moveToNext(); lastId = cursor.getInt(0)) {
                  ;
               }
               cursor.close();

               if(todayCount > 0) {
                  // For example, 40 already stored today plus 15 pending writes 55.
                  this.database.execSQL("UPDATE gecmis SET sayi=? WHERE zid=? and tarih=?;", new Object[]{todayCount + this.pendingCount, "" + this.currentWelmenix.getId(), today});
               } else {
                  // Inserts the id, item id, name, date, 0 and the pending count.
                  this.database.execSQL("INSERT INTO gecmis VALUES (?,?,?,?,0,?);", new Object[]{lastId + 1, this.currentWelmenix.getId(), this.currentWelmenix.getName(), today, this.pendingCount});
               }
            }

            this.database.execSQL("UPDATE welmenix SET globalcounter=" + this.currentWelmenix.getGlobalCount() + ",currentcounter=" + this.currentWelmenix.getCurrentCount() + " WHERE id=" + this.currentWelmenix.getId() + ";");
            this.pendingCount = 0;
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      // Zeroed again outside the try, so counts from a save that threw are dropped and not
      // retried.
      this.pendingCount = 0;
      // Closed on every pause; onResume reopens it through dbHelper.
      this.database.close();
      this.paused = true;

      try {
         // If unregistering throws, the shared catch skips stopping and releasing the player.
         LocalBroadcast.getInstance(this.getHostActivity()).unregisterReceiver(this.syncReceiver);
         if(this.mediaPlayer != null) {
            this.mediaPlayer.stop();
            this.mediaPlayer.release();
         }
      } catch (Exception e) {
         ;
      }

      // resume() and unbindService are tried separately, so a failing resume() still unbinds.
      if(this.syncService != null) {
         try {
            this.syncService.resume();
         } catch (Exception e) {
            ;
         }

         try {
            this.getHostActivity().unbindService(this.serviceConnection);
         } catch (Exception e) {
            ;
         }
      }

      super.onPause();
   }

	@Override
	public final void onResume() {
      super.onResume();
      this.paused = false;
      // Re-registered on each resume because onPause unregistered it.
      IntentFilter filter = new IntentFilter();
      filter.addAction("com.draverio.welmenix.sync");
      LocalBroadcast.getInstance(this.getHostActivity()).registerReceiver(this.syncReceiver, filter);

      try {
         Intent intent = new Intent(this.getHostActivity(), WelmenixSyncService.class);
         // Flags 0 binds only to the service started in onActivityCreated; only Errors are caught
         // here, not Exceptions.
         this.getHostActivity().bindService(intent, this.serviceConnection, 0);
      } catch (Error e) {
         e.printStackTrace();
      }

      // Reopens the database that onPause closed; on the first resume it is still open from
      // onActivityCreated.
      if(!this.database.isOpen()) {
         this.database = this.dbHelper.getReadableDatabase();
      }

   }

	@Override
	public final boolean isSupportedFeature() {
      try {
         View panel = (LinearLayout)this.rootView.findViewById(R.id.panelSetup);
         // A visible timePanel or menuPanel is hidden through onBaseHook, and the call returns
         // true; any exception, such as panels not yet looked up, returns false.
         if(this.timePanel.getVisibility() == 0 || this.menuPanel.getVisibility() == 0) {
            this.onBaseHook();
            return true;
         }

         if(panel.getVisibility() == 0) {
            return true;
         }
      } catch (Exception e) {
         ;
      }

      return false;
   }
}
