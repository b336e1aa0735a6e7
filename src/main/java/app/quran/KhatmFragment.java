/*
 * Drives the group-khatm screen. onCreateView binds the layout's views and click listeners, and
 * each onResume re-reads the sign-in state to show either the sign-in offer or the tabs, list
 * refresh and action button. The first signed-in resume builds a three-page pager whose pages are
 * bare RecyclerViews, sends message 43 to uiHandler and loads tab 1. Loads run off the main thread
 * through CompletableFuture and leave their results in shared fields (khatmList, taskList,
 * khatmTasks, items, parts), and views are then changed through a consumer or a handler message.
 * Each load shows the progress layout first, and hideProgress clears it.
 */
package app.quran;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.draverio.ezanvakti.LoginActivity;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.kuran.CepMainActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;

import app.animation.CrossFade;
import app.animator.AnimationBuilder;
import app.landebex.PrayerBaseFragment;
import app.user.UserSession;

/**
 * Group khatm: lists the khatms (all, the user's own) and the user's readings, creates a khatm or
 * joins one by its code, takes parts of a khatm and marks readings read or cancelled. Signed-out
 * users get the sign-in offer instead of the lists.
 */
public final class KhatmFragment extends PrayerBaseFragment {
    /**
     * Both names hold one session object, because onResume assigns the same new UserSession to
     * both on every resume.
     */
    public UserSession userSession, account;
    public final KhatmApi api = new KhatmApi();
    public final UpdateHandler2 messageHandler = new UpdateHandler2(this);
    /**
     * handler and uiHandler are one object, so messages sent through either name reach the same
     * MainMessageHandler.
     */
    public final MainMessageHandler handler = new MainMessageHandler(this), uiHandler = handler;
    public final ItemClickListener2 itemClickListener = new ItemClickListener2(this);
    /**
     * After a list load, taskList points at the same list as khatmList, not at a copy.
     */
    public ArrayList<Khatm> khatmList, taskList;
    public ArrayList<ReadingItem> khatmTasks;
    public ArrayList<Record> items = new ArrayList<>();
    public ArrayList<KhatmPart> parts = new ArrayList<>();
    public int[] partNumbers;
    public Record selectedItem;
    /**
     * khatmStatus starts at 1, and the other ints stay 0 until a load or the part picker sets
     * them.
     */
    public int currentPage, pendingPage, partType, sectionType, khatmIndex, khatmStatus = 1;
    public String name, code, joinCode, pendingCode, joinResponse;
    public boolean paused, loading, singleMode, darkMode, valid, ownTabEnabled, ownTabSelected, selectionMode, searchOpen, panelOpen;
    public View rootView, toolbar, fadeView, joinPanel, codeLayout, progressLayout, bottomBar;
    public TextView emptyText;
    public EditText codeEditText, nameEditText, linkEditText;
    public ViewPager viewPager;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh, refreshLayout;
    public FloatingActionButton actionButton;
    public Dialog dialog;
    public ItemAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_khatm, container, false);
        // The theme flag is copied once, when the view is made. KhatmListAdapter reads darkMode
        // when it creates rows.
        darkMode = isDarkTheme;
        toolbar = rootView.findViewById(R.id.khatm_toolbar);
        fadeView = rootView.findViewById(R.id.khatm_fade);
        joinPanel = rootView.findViewById(R.id.khatm_join_panel);
        codeLayout = rootView.findViewById(R.id.khatm_code_layout);
        progressLayout = rootView.findViewById(R.id.khatm_progress);
        bottomBar = rootView.findViewById(R.id.khatm_bottom_bar);
        emptyText = rootView.findViewById(R.id.khatm_empty);
        codeEditText = rootView.findViewById(R.id.khatm_code);
        nameEditText = rootView.findViewById(R.id.khatm_name);
        linkEditText = rootView.findViewById(R.id.khatm_link_text);
        viewPager = rootView.findViewById(R.id.khatm_pager);
        // swipeRefresh and refreshLayout name the same view.
        swipeRefresh = refreshLayout = rootView.findViewById(R.id.khatm_refresh);
        actionButton = rootView.findViewById(R.id.khatm_fab);
        actionButton.setOnClickListener(new StartLoadClickListener(this));
        // A tap on the faded area behind the panel closes the panel.
        fadeView.setOnClickListener(v -> closeSearch());
        rootView.findViewById(R.id.khatm_join).setOnClickListener(new LoginSearchClickListener(this));
        rootView.findViewById(R.id.khatm_create).setOnClickListener(new LoginTextClickListener(this));
        rootView.findViewById(R.id.khatm_share).setOnClickListener(new SubmitSearchClickListener(this));
        rootView.findViewById(R.id.khatm_done_selected).setOnClickListener(new ClearSelectedClickListener(this));
        rootView.findViewById(R.id.khatm_cancel_selected).setOnClickListener(new DeleteSelectedClickListener(this));
        rootView.findViewById(R.id.khatm_login).setOnClickListener(v -> startActivity(new Intent(requireActivity(), LoginActivity.class)));
        swipeRefresh.setOnRefreshListener(new RefreshListener(this));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // The session is read again, so a sign-in made meanwhile shows the lists.
        userSession = account = new UserSession(getHostContext());
        // One flag drives every toggle below, so the sign-in button and the list controls are
        // never visible together.
        boolean signedIn = userSession.isLoggedIn();
        rootView.findViewById(R.id.khatm_login).setVisibility(signedIn ? View.GONE : View.VISIBLE);
        emptyText.setText(signedIn ? "" : getString(R.string.khatm_sign_in));
        swipeRefresh.setVisibility(signedIn ? View.VISIBLE : View.GONE);
        actionButton.setVisibility(signedIn ? View.VISIBLE : View.GONE);
        TabLayout tabs = rootView.findViewById(R.id.khatm_tabs);
        tabs.setVisibility(signedIn ? View.VISIBLE : View.GONE);
        // When signed out, or when an earlier resume already built the pager, nothing more runs,
        // so the pager and its tab and page listeners are added only once per view.
        if (!signedIn || viewPager.getAdapter() != null) {
            return;
        }
        // Signed in, the user's own khatms get a tab between all khatms and the readings.
        valid = ownTabEnabled = true;
        final int[] titles = {R.string.khatm_tab_all, R.string.khatm_tab_own, R.string.khatm_tab_readings};
        // The limit equals the page count of 3, so no page is destroyed while swiping between tabs
        // and each list keeps its rows.
        viewPager.setOffscreenPageLimit(titles.length);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page object is the RecyclerView itself, as returned by instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The page index is the list's view id, which the handlers look the list up by.
                RecyclerView list = new RecyclerView(container.getContext());
                list.setId(position);
                list.setLayoutManager(new LinearLayoutManager(container.getContext()));
                container.addView(list);
                return list;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
        // The tabs take their titles from the adapter's getPageTitle.
        tabs.setupWithViewPager(viewPager);
        tabs.addOnTabSelectedListener(new TabSelectionListener(this));
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        // Message 43 is queued, then tab 1 starts loading at once instead of waiting for a page
        // change.
        uiHandler.sendEmptyMessage(43);
        loadTab(1);
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    public Context getHostContext() {
        // The host activity serves as the context for the session, the API call and the intents.
        return getHostActivity();
    }

    /** Loads the khatm list of tab 1 (all) or 2 (own) into the current page. */
    public void loadTab(int tab) {
        // Forwards straight to loadTasks.
        loadTasks(tab);
    }

    public void loadTasks(int tab) {
        showProgress();
        // thenRun copies only the reference, so taskList and khatmList share one list. Because
        // thenRun's stage has no value, thenAccept passes null to ShowLoadedConsumer. If the
        // runnable throws, both later stages are skipped.
        CompletableFuture.runAsync(new LoadPageRunnable(this, tab)).thenRun(() -> taskList = khatmList)
                .thenAccept(new ShowLoadedConsumer(this));
    }

    /** Loads the user's readings. */
    public void loadOtherTab() {
        showProgress();
        // The context is fetched on the calling thread and captured for the background call.
        Context context = getHostContext();
        CompletableFuture.runAsync(() -> {
            try {
                // khatmTasks is replaced only when getTasks returns, and a throw leaves the old
                // list in place.
                khatmTasks = api.getTasks(context, userSession.getUserId());
            } catch (Exception e) {
                // A Runnable can't throw checked exceptions, so the failure is wrapped to complete
                // the future exceptionally.
                throw new CompletionException(e);
            }
        }).thenRun(() -> handler.sendEmptyMessage(3)).exceptionally(e -> {
            // This callback may run on a worker thread, so the view changes are posted to the
            // handler. Both the progress layout and the refresh spinner are stopped.
            handler.post(() -> {
                hideProgress();
                swipeRefresh.setRefreshing(false);
            });
            return null;
        });
    }

    /** Reloads the readings after some were read or cancelled; an emptied list shows empty. */
    public void reloadTasks() {
        selectionMode = false;
        bottomBar.setVisibility(View.GONE);
        if (recyclerView != null) {
            // Detaching the adapter drops the old rows while the reload runs.
            recyclerView.setAdapter(null);
        }
        loadOtherTab();
    }

    public void updateViews() {
        hideProgress();
        // The bottom bar follows selectionMode, which reloadTasks and onBaseHook clear.
        bottomBar.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
    }

    /** Opens the picker of the free parts of one type (1 juz .. 5 chapter) of a khatm. */
    public void deleteKhatm(int type, int khatmId) {
        // Both type fields get the same value, and khatmIndex holds the khatm id, not a list
        // position.
        partType = sectionType = type;
        khatmIndex = khatmId;
        showProgress();
        CompletableFuture.runAsync(new LoadPagesRunnable(this, khatmId)).thenRun(() -> {
            ArrayList<Record> list = new ArrayList<>();
            // Each free part becomes a Record, so a part numbered 7 gives a record with id 7 and
            // the part's title as label.
            for (KhatmPart part : parts) {
                Record record = new Record();
                record.id = part.number;
                record.label = part.title;
                list.add(record);
            }
            // items is replaced in one assignment once the new list is full, and the consumer then
            // also receives null.
            items = list;
        }).thenAccept(new ShowMessageConsumer(this));
    }

    /** Opens the reader at a reading: juz, surah, page or verse. */
    public void openTask(ReadingItem item) {
        // Types are matched exactly and case-sensitively: "Cuz" gives mode 2, "Sure" gives 0,
        // "Sayfa" gives 1, and any other type falls to 3.
        int mode = item.type.equals("Cuz") ? 2 : item.type.equals("Sure") ? 0 : item.type.equals("Sayfa") ? 1 : 3;
        // The reader opens with onlinehatim set to true, the mode under "MOD" and item.number
        // under "param".
        startActivity(new Intent(getHostContext(), CepMainActivity.class).putExtra("onlinehatim", true)
                .putExtra("MOD", mode).putExtra("param", item.number));
    }

    /** Shares a khatm's name and link. */
    public void search(String name, String link) {
        // The shared text is the name, a newline, then the link, and the name is also the
        // chooser's title.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, name + "\n" + link);
        startActivity(Intent.createChooser(intent, name));
    }

    /** The floating button: opens the create and join panel. */
    public void load() {
        // loading stays true until showJoinPanel clears it.
        loading = true;
        // Message 11 goes to messageHandler, not to handler.
        messageHandler.sendEmptyMessage(11);
    }

    public void showJoinPanel() {
        loading = false;
        panelOpen = searchOpen = true;
        codeLayout.setVisibility(View.VISIBLE);
        // Alpha is set to zero before the panel becomes visible, so it fades in from transparent
        // instead of appearing at its last alpha.
        joinPanel.setAlpha(0f);
        joinPanel.setVisibility(View.VISIBLE);
        // A ViewPropertyAnimator keeps its listener between animations, so clearing it stops the
        // FadeListener set by closeSearch from also running at the end of this fade-in.
        joinPanel.animate().alpha(1f).setDuration(300L).setListener(null);
        AnimationBuilder builder = CrossFade.with(toolbar);
        builder.into(fadeView);
    }

    public void closeSearch() {
        // Both flags drop at once, before the fade-out ends, so onBaseHook won't start a second
        // close.
        panelOpen = searchOpen = false;
        // FadeListener is called when the fade-out ends.
        joinPanel.animate().alpha(0f).setDuration(300L).setListener(new FadeListener(this));
    }

    @Override
    public void onBaseHook() {
        super.onBaseHook();
        // The panel is closed only if it is open, but selection mode is always left.
        if (panelOpen) {
            closeSearch();
        }
        selectionMode = false;
        bottomBar.setVisibility(View.GONE);
    }

    public void showProgress() {
        progressLayout.setVisibility(View.VISIBLE);
    }

    public void showLoading() {
        // Same as showProgress.
        showProgress();
    }

    public void hideProgress() {
        progressLayout.setVisibility(View.GONE);
    }
}
