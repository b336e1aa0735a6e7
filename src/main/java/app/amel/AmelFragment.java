package app.amel;

import android.util.TypedValue;
import android.content.Context;

import app.landebex.LoadingAdapter;
import app.landebex.PrayerBaseFragment;
import app.io.StringUtils2;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.util.ui.EzanButton;
import com.draverio.ezanvakti.util.ui.EzanTextView;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

/**
 * Fragment for the amel list. Dialog content is swapped in and out of one shared mainDialog, with
 * smaller pickers in popupDialog. mode records which content mainDialog is showing: 0 is the edit
 * panel, 2 the item detail, 3 the sunnah list and 4 the namaz detail.
 */
public final class AmelFragment extends PrayerBaseFragment {
	public static final int MODE_DEFAULT = 0;

	public ItemListAdapter mainAdapter;
	public OptionAdapter detailAdapter;
	public WeekdayAdapter dayPickerAdapter;
	public View rootView;
	public Dialog mainDialog;
    public Dialog popupDialog;

	public ArrayList<AmelRecord> items = new ArrayList();
    public ViewPager pager;
    public ViewPager dialogPager;
	public int oneThirdWidth = 0;
	public int halfWidth = 0;
	public AmelRecord editItem;
	public ArrayList dayNames;
	public ArrayList sunnetList;
	public ArrayList titleList;
	public ListView listView;
	public PageListAdapter listAdapter;
    public PagerListAdapter eventAdapter;
	public int mode;
	public AmelRecord selectedItem;
	public boolean loading = false;
	public boolean changed = false;
	/**
	 * Set in onPause and cleared in onResume. While it is true, no dialog or toast is shown and
	 * loadItems and sortItems return without changing items.
	 */
	public boolean paused = false;
    public DateFormatSymbols dateSymbols;

	public final AmelAlarmToggle menuHandler = new AmelAlarmToggle(this);
	public final AmelNamazToggle dayCheckHandler = new AmelNamazToggle(this);
	public final AmelSunnetToggle seekHandler = new AmelSunnetToggle(this);
	public final PagePositionListener dismissHandler = new PagePositionListener(this);
	public final ViewActionListener dateHandler = new ViewActionListener(this);
	public final PagerHandler pageHandler = new PagerHandler(this);
	public final ModeClickListener sectionClickListener = new ModeClickListener(this);
	public final ItemClickListener itemDismissListener = new ItemClickListener(this);
	public final AmelQuestionDismissListener cancelDismissListener = new AmelQuestionDismissListener(this);
	public final DeleteItemListener editClickListener = new DeleteItemListener(this);
	public final ToggleSelectionListener itemClickListener = new ToggleSelectionListener(this);
	public final SetOptionListener pickerItemClickListener = new SetOptionListener(this);
	public final PeriodSelectListener confirmListener = new PeriodSelectListener(this);
	public final ProgressChangeListener seekBarListener = new ProgressChangeListener(this);
	public final OrderComparator itemComparator = new OrderComparator();
	public final AmelCheckClickListener dayClickListener = new AmelCheckClickListener(this);
	public final SunnahClickListener listClickListener = new SunnahClickListener(this);

	/*
	 * Retrieve and display the list of tracked Sunnah data records
	 */
	public static void showSunnetList(AmelFragment fragment) {
		// mode becomes 3 only after the table has been read into sunnetList.
		fragment.loading = false;
		fragment.sunnetList = new ArrayList();
		
		// Open database connection and load all sunnah entries
		AmelDbHelper dbHelper = new AmelDbHelper(fragment.getHostActivity());
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		Cursor cursor = db.rawQuery("SELECT * FROM SunnetListesi WHERE 1=1", null);
		while (cursor.moveToNext()) {
			SunnahItem entry = new SunnahItem();
			entry.id = cursor.getInt(0);
			entry.title = cursor.getString(1);
			entry.done = cursor.getInt(2);
			fragment.sunnetList.add(entry);
		}
		cursor.close();
		db.close();
		
		fragment.mode = 3;

		// Initialize and populate the main dialog window
		fragment.mainDialog.setContentView(R.layout.alert_edit_amel_list);
		final ListView sunnahListView = (ListView) fragment.mainDialog.findViewById(R.id.dialoglist);

		fragment.mainAdapter = new ItemListAdapter(fragment, fragment.getHostActivity());
		sunnahListView.setAdapter(fragment.mainAdapter);
		sunnahListView.setOnItemClickListener(fragment.listClickListener);
		LinearLayout btnGroup = (LinearLayout) fragment.mainDialog.findViewById(R.id.dlgbtngr0);
		btnGroup.setVisibility(View.GONE);

		((Button) fragment.mainDialog.findViewById(R.id.btndlgclose)).setOnClickListener(new DismissDialogListener(fragment));
		((EzanButton) fragment.mainDialog.findViewById(R.id.btndlggo)).setOnClickListener(new EditToggleListener(fragment));

		// show() is wrapped so that a failure to show the dialog does not end the call. The same
		// pattern is used for every dialog in this class.
		try {
			if (!fragment.paused) {
				fragment.mainDialog.show();
			}
		} catch (Exception ignored) {
		}
	}

	/*
	 * Display detailed view/edit dialog for the selected item
	 */
	public static void showAmelDetail(AmelFragment fragment) {
		// Mode 2 tells showCountDialog to edit selectedItem rather than editItem.
		fragment.mode = 2;
		fragment.loading = false;
		AmelRecord selected = fragment.selectedItem;
		selected.extraCount = 0;
		int type = selected.type;

		// Choose between reading mode or simple view mode layout
		if (type == 2 || type == 3 || type == 4) {
			fragment.mainDialog.setContentView(R.layout.alert_amel_page_list_oku);
			
			((EditText) fragment.mainDialog.findViewById(R.id.txtnote)).setEnabled(false);
			((EditText) fragment.mainDialog.findViewById(R.id.txtname)).setEnabled(false);
			

			// Must run before the labels below read selected.pages and selected.startPage, because
			// showEndDate rewrites both on this record.
			fragment.showStartDate(fragment.selectedItem);
			fragment.showEndDate(fragment.selectedItem);

			// Configure the hidden seek bar for the daily amount
			SeekBar seekBar = (SeekBar) fragment.mainDialog.findViewById(R.id.dailyamount);
			seekBar.setProgress(fragment.selectedItem.dailyAmount);
			seekBar.setOnSeekBarChangeListener(fragment.seekBarListener);
			seekBar.setVisibility(View.GONE);

			((TextView) fragment.mainDialog.findViewById(R.id.lblenddatemonth)).setText("" + fragment.selectedItem.dailyAmount);

			// Show the first row and make it clickable
			LinearLayout rowGroup = (LinearLayout) fragment.mainDialog.findViewById(R.id.dlgbtngr0);
			rowGroup.setVisibility(View.VISIBLE);
			rowGroup.setOnClickListener(new ListClickListener(fragment));

			// Label for the last read bab or page
			EzanTextView label = (EzanTextView) fragment.mainDialog.findViewById(R.id.lbllastread);
			if (selected.type == 3) {
				StringBuilder builder = new StringBuilder();
				builder.append(fragment.getString(R.string.sonokunanbab));
				builder.append(" :");
				// The value shown is startPage + donePages. For example, startPage 1 with
				// donePages 9 gives 10.
				StringUtils2.appendFormatted("%d", new Object[]{selected.startPage + selected.donePages}, builder, ". ");
				label.setText(builder.append(fragment.getString(R.string.bab)).toString());
				label.setTag("sonokunanbab");
			} else {
				StringBuilder builder = new StringBuilder();
				builder.append(fragment.getString(R.string.sonokunansayfa));
				builder.append(" :");
				StringUtils2.appendFormatted("%d", new Object[]{selected.startPage + selected.donePages}, builder, ". ");
				label.setText(builder.append(fragment.getString(R.string.sayfa)).toString());
				label.setTag("sonokunansayfa");
			}

			TextView totalKey = (TextView) fragment.mainDialog.findViewById(R.id.lbltotalcount);
			if (selected.type == 3) {
				StringBuilder builder = new StringBuilder();
				StringUtils2.appendFormatted("%d", new Object[]{selected.pages}, builder, " ");
				totalKey.setText(builder.append(fragment.getString(R.string.bab)).toString());
				EzanTextView dayLabel = (EzanTextView) fragment.mainDialog.findViewById(R.id.lbltotalcountname);
				dayLabel.setText(fragment.getString(R.string.toplambabsayisi));
				dayLabel.setTag("toplambabsayisi");

				EzanTextView startLabel = (EzanTextView) fragment.mainDialog.findViewById(R.id.lblstartpagename);
				startLabel.setText(fragment.getString(R.string.babbaslangici));
				startLabel.setTag("babbaslangici");

				EzanTextView monthLabel = (EzanTextView) fragment.mainDialog.findViewById(R.id.lbldailyamountname);
				monthLabel.setText(fragment.getString(R.string.gunlukokunacakbab));
				monthLabel.setTag("gunlukokunacakbab");

				EzanTextView modeLabel = (EzanTextView) fragment.mainDialog.findViewById(R.id.lblstartdatemonth);
				modeLabel.setText(fragment.getString(R.string.cevsen_okuma));
				modeLabel.setTag("cevsen_okuma");
			} else {
				StringBuilder builder = new StringBuilder();
				StringUtils2.appendFormatted("%d", new Object[]{selected.pages}, builder, " ");
				totalKey.setText(builder.append(fragment.getString(R.string.sayfa)).toString());
			}

			if (type == 2) {
				EzanTextView modeLabel = (EzanTextView) fragment.mainDialog.findViewById(R.id.lblstartdatemonth);
				modeLabel.setText(fragment.getString(R.string.kuran_okuma));
				modeLabel.setTag("kuran_okuma");
			} else if (type == 4) {
				EzanTextView modeLabel = (EzanTextView) fragment.mainDialog.findViewById(R.id.lblstartdatemonth);
				modeLabel.setText(fragment.getString(R.string.kitap_okuma));
				modeLabel.setTag("kitap_okuma");
				((LinearLayout) fragment.mainDialog.findViewById(R.id.dlgbtngr4)).setOnClickListener(new ConditionalCloseListener(fragment));
			}

			LinearLayout typeRow = (LinearLayout) fragment.mainDialog.findViewById(R.id.dlgbtngr5);
			typeRow.setVisibility(View.GONE);

			TextView pageValue = (TextView) fragment.mainDialog.findViewById(R.id.lblstartpage);
			pageValue.setText(String.format("%d", selected.startPage));
		} else {
			fragment.mainDialog.setContentView(R.layout.alert_amel_detail_list);

			// Types 6 and 8 hide the dlgbtngr1 row.
			if (type == 6 || type == 8) {
				LinearLayout grp = (LinearLayout) fragment.mainDialog.findViewById(R.id.dlgbtngr1);
				grp.setVisibility(View.GONE);
			}

			EzanTextView label = (EzanTextView) fragment.mainDialog.findViewById(R.id.lblstartdatemonth);
			label.setText(fragment.describeSchedule(fragment.selectedItem));

            EditText dailyAmountField = (EditText) fragment.mainDialog.findViewById(R.id.txtcount);
			dailyAmountField.setText(String.format("%d", fragment.selectedItem.dailyAmount));

			((EditText) fragment.mainDialog.findViewById(R.id.txtnote)).setEnabled(false);
			((EditText) fragment.mainDialog.findViewById(R.id.txtname)).setEnabled(false);
			((EditText) fragment.mainDialog.findViewById(R.id.txtcount)).setEnabled(false);
		}

		((EditText) fragment.mainDialog.findViewById(R.id.txtnote)).setText(fragment.selectedItem.note);
		((LinearLayout) fragment.mainDialog.findViewById(R.id.dlgbtngr2)).setVisibility(View.GONE);
		((EzanButton) fragment.mainDialog.findViewById(R.id.btndlgdelete)).setVisibility(View.GONE);
		((EzanButton) fragment.mainDialog.findViewById(R.id.btndlgsave)).setVisibility(View.GONE);

		EzanButton goBtn = (EzanButton) fragment.mainDialog.findViewById(R.id.btndlggo);
		goBtn.setVisibility(View.VISIBLE);
		goBtn.setOnClickListener(new SaveEditClickListener(fragment));

		((Button) fragment.mainDialog.findViewById(R.id.btndlgclose)).setOnClickListener(new DismissClickListener(fragment));
		((EzanButton) fragment.mainDialog.findViewById(R.id.btndlgsave)).setOnClickListener(new ActionClickListener(fragment));

		// Keeps the keyboard hidden, since every text field in this dialog is disabled.
		fragment.mainDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		try {
			if (!fragment.paused) {
				fragment.mainDialog.show();
			}
		} catch (Exception ignored) {
		}

		fragment.mainDialog.setCancelable(true);
		// Set after show(), and still applies to the later dismissal of this dialog.
		fragment.mainDialog.setOnDismissListener(fragment.cancelDismissListener);
	}

	/*
	 * Show a picker dialog to select specific weekdays for occurrence
	 */
	public static void showDayPicker(AmelFragment fragment, AmelRecord targetEntry) {
		// popupDialog is null before the first popup. The catch absorbs that case as well as a
		// dialog that is no longer attached.
		try {
			fragment.popupDialog.dismiss();
		} catch (Exception ignored) {
		}
		final AmelRecord entry = targetEntry;

		fragment.popupDialog = new Dialog(fragment.getHostActivity(), android.R.style.Theme_Translucent_NoTitleBar);

		fragment.popupDialog.setContentView(R.layout.dialog_item_picker);
		ListView dayListView = (ListView) fragment.popupDialog.findViewById(R.id.dialoglist);

		FragmentActivity activity = fragment.getHostActivity();
		ArrayList dayList = fragment.dayNames;
		fragment.dayPickerAdapter = new WeekdayAdapter();
		fragment.dayPickerAdapter.context = activity;
		fragment.dayPickerAdapter.items = dayList;
		fragment.dayPickerAdapter.entry = entry;
		dayListView.setAdapter(fragment.dayPickerAdapter);
		dayListView.setOnItemClickListener(fragment.itemClickListener);

		((Button) fragment.popupDialog.findViewById(R.id.btndlgclose)).setOnClickListener(new ConfirmSelectionListener(fragment));
		fragment.popupDialog.setCancelable(true);
		try {
			if (!fragment.paused) {
				fragment.popupDialog.show();
			}
		} catch (Exception ignored) {
		}
	}

	/*
	 * Show detail dialog for Namaz (prayer) amel entries
	 */
	public static void showNamazDetail(AmelFragment fragment) {
		fragment.mode = 4;
		fragment.mainDialog.setContentView(R.layout.alert_namaz_list);

		EzanTextView titleLabel = (EzanTextView) fragment.mainDialog.findViewById(R.id.lblstartdatemonth);
		titleLabel.setText(fragment.getString(R.string.amelnamazdayimdetay, fragment.selectedItem.pages));
		titleLabel.setTag("amelnamazdayimdetay");

		Button deleteBtn = (Button) fragment.mainDialog.findViewById(R.id.btndlgdelete);
		deleteBtn.setOnClickListener(new AmelDeleteDialogClick(fragment));

		Button editBtn = (Button) fragment.mainDialog.findViewById(R.id.btndlgsave);
		editBtn.setOnClickListener(new AmelInfoDialogClick(fragment));

		Button closeBtn = (Button) fragment.mainDialog.findViewById(R.id.btndlgclose);
		closeBtn.setOnClickListener(new DismissMainDialogListener(fragment));

		try {
			if (!fragment.paused) {
				fragment.mainDialog.show();
			}
		} catch (Exception ignored) {
		}
	}

	/*
	 * Show a popup dialog with its own view pager
	 */
	public static void showPagePicker(AmelFragment fragment) {
		// Initialize the popup dialog
		fragment.popupDialog = new Dialog(fragment.getHostActivity(), android.R.style.Theme_Translucent_NoTitleBar);
		fragment.popupDialog.setContentView(R.layout.alert_hijri_line_selection);
		// The adapter and page listener are attached only after show().
		fragment.dialogPager = (ViewPager) fragment.popupDialog.findViewById(R.id.pager);

		((CheckBox) fragment.popupDialog.findViewById(R.id.chkchangehnap)).setOnCheckedChangeListener(new WizardToggleListener(fragment));

		((EzanTextView) fragment.popupDialog.findViewById(R.id.lblenddatemonth)).setOnClickListener(new PagerNextClickListener(fragment));

		try {
			if (!fragment.paused) {
				fragment.popupDialog.show();
			}
		} catch (Exception ignored) {
		}
		fragment.dialogPager.setAdapter(new LayoutPagerAdapter(fragment));
		fragment.dialogPager.setOnPageChangeListener(new AmelPageListener(fragment));
	}

	/**
	 * Only unfinished items are ordered by itemComparator. Completed items follow in the order
	 * they were loaded. A type 88 entry named from R.string.tamamlanan is always appended as the
	 * last element. Returns with items unchanged while paused.
	 */
	public final void sortItems() {
		if (paused) {
			return;
		}
		ArrayList incomplete = new ArrayList();
		ArrayList completeItems = new ArrayList();
		ArrayList sortedItems = new ArrayList();

		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).pending) {
				incomplete.add(items.get(i));
			} else {
				completeItems.add(items.get(i));
			}
		}

		for (int i = 0; i < incomplete.size(); i++) {
			sortedItems.add((AmelRecord) incomplete.get(i));
		}

        // Only incomplete records are in sortedItems at this point, so the sort covers just them.
        Collections.sort(sortedItems, itemComparator);

		for (int i = 0; i < completeItems.size(); i++) {
			sortedItems.add((AmelRecord) completeItems.get(i));
		}

		AmelRecord separator = new AmelRecord(getHostActivity());
		separator.type = 88;
		separator.name = getString(R.string.tamamlanan);
		sortedItems.add(separator);
		ArrayList itemList = new ArrayList();
		items = sortedItems;
	}

	/*
	 * Show the edit panel whose rows share one click listener
	 */
	public final void showSettings(View anchorView) {
		mainDialog.setContentView(R.layout.alert_edit_amel_panel);
		mainDialog.setCancelable(true);
		// Mode 0 marks the edit panel. Clearing the dismiss listener stops cancelDismissListener,
		// set by showAmelDetail, from firing when this panel closes.
		mode = 0;
		mainDialog.setOnDismissListener(null);

		((Button) mainDialog.findViewById(R.id.btndlgclose)).setOnClickListener(new DismissMainDialogSimpleListener(this));

		try {
			if (!paused) {
				mainDialog.show();
			}
		} catch (Exception ignored) {
		}

		((LinearLayout) mainDialog.findViewById(R.id.mode_quran)).setOnClickListener(sectionClickListener);
		((LinearLayout) mainDialog.findViewById(R.id.mode_cevsen)).setOnClickListener(sectionClickListener);
		((LinearLayout) mainDialog.findViewById(R.id.mode_kitap)).setOnClickListener(sectionClickListener);
		((LinearLayout) mainDialog.findViewById(R.id.mode_sekiz)).setOnClickListener(sectionClickListener);
		((LinearLayout) mainDialog.findViewById(R.id.mode_kirkkisim)).setOnClickListener(sectionClickListener);
		((LinearLayout) mainDialog.findViewById(R.id.mode_otuz)).setOnClickListener(sectionClickListener);
		((LinearLayout) mainDialog.findViewById(R.id.mode_yirmibes)).setOnClickListener(sectionClickListener);
		((LinearLayout) mainDialog.findViewById(R.id.mode_cevsenesat)).setOnClickListener(sectionClickListener);
	}

	/*
	 * Save the current editItem to the database and close the edit dialog
	 */
	public final void saveItem() {
		int type = editItem.type;
		// Types 2 and 3 keep their existing name, and the name field is not read for them.
		if (type != 3 && type != 2) {
			EditText nameField = (EditText) mainDialog.findViewById(R.id.txtname);
			editItem.name = nameField.getText().toString();
		}
		// Parse and store the daily amount
		if (type == 99 || type == 7) {
			EditText amountField = (EditText) mainDialog.findViewById(R.id.txtcount);
			try {
				editItem.dailyAmount = Integer.parseInt(amountField.getText().toString());
			} catch (NumberFormatException e) {
				editItem.dailyAmount = 0;
			}
		}

		// An empty name stops the save and leaves the dialog open for correction.
		if (editItem.name.isEmpty()) {
			showToast(getString(R.string.nameempty));
			return;
		}
		// Date(0) is the epoch start, the same lastDate the default records get.
		editItem.lastDate = new Date(0);

		// Only a successful insert swaps in a LoadingAdapter and starts the reload on a separate
		// thread. On failure the dialog stays open with its input.
		if (editItem.insertRecord()) {
			listView.setAdapter(new LoadingAdapter(getHostActivity()));
			// Reload the list in a background thread
			new Thread(new ReloadRunnable(this)).start();
			mode = 0;
			try {
				mainDialog.dismiss();
			} catch (Exception ignored) {
			}
		} else {
			showToast("db error");
		}
	}

	/*
	 * Create default amel records when the list is empty
	 */
	public final void insertDefaultItems() {
		// All inserts share one try block. If one fails, the records inserted before it stay and
		// none after it are written. weekDays uses the comma-led offset format read by
		// describeSchedule. Records with period 1 or 3 leave weekDays unset.
		try {
			AmelRecord item1 = new AmelRecord(getHostActivity());
			item1.name = getString(R.string.sabahnamazi);
			item1.type = 0;
			item1.dailyAmount = 1;
			item1.pages = 0;
			item1.period = 0;
			item1.weekDays = ",0,1,2,3,4,5,6";
			item1.lastDate = new Date(0);
			item1.donePages = 0;
			item1.insertRecord();

			AmelRecord item2 = new AmelRecord(getHostActivity());
			item2.name = getString(R.string.oglenamazi);
			item2.type = 1;
			item2.dailyAmount = 1;
			item2.period = 0;
			item2.weekDays = ",0,1,2,3,4,5,6";
			item2.lastDate = new Date(0);
			item2.donePages = 0;
			item2.insertRecord();

			AmelRecord item3 = new AmelRecord(getHostActivity());
			item3.name = getString(R.string.surekuran);
			item3.type = 2;
			item3.startPage = 0;
			item3.startDate = new Date();
			item3.extraCount = 0;
			item3.donePages = 0;
			item3.pages = 604;
			item3.dailyAmount = 5;
			item3.period = 0;
			item3.weekDays = ",0,1,2,3,4,5,6";
			item3.lastDate = new Date(0);
			item3.insertRecord();

			AmelRecord item4 = new AmelRecord(getHostActivity());
			item4.name = getString(R.string.cevsen);
			item4.type = 3;
			item4.startPage = 1;
			item4.startDate = new Date();
			item4.extraCount = 0;
			item4.donePages = 0;
			item4.pages = 100;
			item4.dailyAmount = 1;
			item4.period = 0;
			item4.weekDays = ",0,1,2,3,4,5,6";
			item4.lastDate = new Date(0);
			item4.insertRecord();

			AmelRecord item5 = new AmelRecord(getHostActivity());
			item5.name = getString(R.string.defaultbook);
			item5.type = 4;
			item5.startPage = 1;
			item5.startDate = new Date();
			item5.extraCount = 0;
			item5.donePages = 0;
			item5.pages = 500;
			item5.dailyAmount = 2;
			item5.period = 0;
			item5.weekDays = ",0,1,2,3,4,5,6";
			item5.lastDate = new Date(0);
			item5.insertRecord();

			AmelRecord item6 = new AmelRecord(getHostActivity());
			item6.name = getString(R.string.orucpeki);
			item6.type = 6;
			item6.dailyAmount = 1;
			item6.period = 0;
			item6.weekDays = ",1,4";
			item6.lastDate = new Date(0);
			item6.donePages = 0;
			item6.insertRecord();

			AmelRecord item7 = new AmelRecord(getHostActivity());
			item7.name = getString(R.string.namazilative);
			item7.type = 5;
			item7.dailyAmount = 1;
			item7.period = 0;
			item7.weekDays = ",0,1,2,3,4,5,6";
			item7.lastDate = new Date(0);
			item7.donePages = 0;
			item7.note = getString(R.string.notlar);
			item7.insertRecord();

			AmelRecord item8 = new AmelRecord(getHostActivity());
			item8.name = getString(R.string.kurban);
			item8.type = 5;
			item8.dailyAmount = 2;
			item8.period = 1;
			item8.lastDate = new Date(0);
			item8.donePages = 0;
			item8.note = getString(R.string.fnot);
			item8.insertRecord();

			AmelRecord item9 = new AmelRecord(getHostActivity());
			item9.name = getString(R.string.tekbir);
			item9.type = 7;
			item9.dailyAmount = 100;
			item9.period = 0;
			item9.weekDays = ",0,1,2,3,4,5,6";
			item9.lastDate = new Date(0);
			item9.donePages = 0;
			item9.insertRecord();

			AmelRecord item10 = new AmelRecord(getHostActivity());
			item10.name = getString(R.string.ogledenober);
			item10.type = 99;
			item10.dailyAmount = 1;
			item10.period = 0;
			item10.weekDays = ",0,1,2,3,4,5,6";
			item10.lastDate = new Date(0);
			item10.donePages = 0;
			item10.insertRecord();

			AmelRecord item11 = new AmelRecord(getHostActivity());
			item11.name = getString(R.string.haftalikteknamaz);
			item11.type = 99;
			item11.dailyAmount = 1;
			item11.period = 1;
			item11.lastDate = new Date(0);
			item11.donePages = 0;
			item11.insertRecord();

			AmelRecord item12 = new AmelRecord(getHostActivity());
			item12.name = getString(R.string.ogledennonce);
			item12.type = 99;
			item12.dailyAmount = 1;
			item12.period = 0;
			item12.weekDays = ",0,1,2,3,4,5,6";
			item12.lastDate = new Date(0);
			item12.donePages = 0;
			item12.insertRecord();

			AmelRecord item13 = new AmelRecord(getHostActivity());
			item13.name = getString(R.string.duha);
			item13.type = 99;
			item13.dailyAmount = 1;
			item13.period = 0;
			item13.weekDays = ",0,1,2,3,4,5,6";
			item13.lastDate = new Date(0);
			item13.donePages = 0;
			item13.insertRecord();

			AmelRecord item14 = new AmelRecord(getHostActivity());
			item14.name = getString(R.string.oglencancomba);
			item14.type = 99;
			item14.dailyAmount = 1;
			item14.period = 1;
			item14.lastDate = new Date(0);
			item14.donePages = 0;
			item14.insertRecord();

			AmelRecord item15 = new AmelRecord(getHostActivity());
			item15.name = getString(R.string.surematla);
			item15.type = 8;
			item15.dailyAmount = 1;
			item15.period = 3;
			item15.lastDate = new Date(0);
			item15.donePages = 0;
			item15.insertRecord();

			AmelRecord item16 = new AmelRecord(getHostActivity());
			item16.name = getString(R.string.surekehf);
			item16.type = 8;
			item16.dailyAmount = 1;
			item16.period = 0;
			item16.weekDays = ",5";
			item16.lastDate = new Date(0);
			item16.donePages = 0;
			item16.insertRecord();
		} catch (Exception ignored) {
		}
	}

	/*
	 * Show popup dialog with the option list for an item
	 */
	public final void showItemList(AmelRecord entry) {
		popupDialog = new Dialog(getHostActivity(), android.R.style.Theme_Translucent_NoTitleBar);
		popupDialog.setContentView(R.layout.dialog_item_picker);
		ListView resultListView = (ListView) popupDialog.findViewById(R.id.dialoglist);
		FragmentActivity activity = getHostActivity();
		ArrayList options = titleList;
		detailAdapter = new OptionAdapter(this, activity, options, entry);
		resultListView.setAdapter(detailAdapter);
		resultListView.setOnItemClickListener(pickerItemClickListener);
		EzanButton closeBtn = (EzanButton) popupDialog.findViewById(R.id.btndlgclose);
		closeBtn.setOnClickListener(new ApplySelectionListener(this));
		popupDialog.setCancelable(true);
		try {
			if (!paused) {
				popupDialog.show();
			}
		} catch (Exception ignored) {
		}
	}

	/*
	 * Reads and displays the reminder time from shared preferences
	 */
	public final void showReminderTime() {
		// Defaults are hour 23 and minute 0. "%02d" pads each part, so hour 9 and minute 5 show as
		// "09 : 05".
		SharedPreferences prefs = getHostActivity().getSharedPreferences("AMELDEFTERI", Context.MODE_PRIVATE);
		int hour = prefs.getInt("uyarisaati", 23);
		int min = prefs.getInt("uyaridk", 0);
		TextView reminderLabel = (EzanTextView) mainDialog.findViewById(R.id.lblstartdatemonth);
		// The lookup is null when mainDialog currently holds content without this label.
		if (reminderLabel != null) {
			reminderLabel.setText(String.format("%02d", hour) + " : " + String.format("%02d", min));
		}
	}

	/*
	 * Build a human-readable description of the item's schedule (weekdays or period)
	 */
	public final String describeSchedule(AmelRecord record) {
		int period = record.period;
		String result = "";
		if (period == 0) {
			// The full offset list 0 to 6 is reported as every day rather than as seven day names.
			if (record.weekDays.equals(",0,1,2,3,4,5,6")) {
				return getString(R.string.everyday);
			}
			Format df = new SimpleDateFormat("EEE");
			Date ref = new Date(114, 5, 1, 1, 1, 1);
			String weekDaysStr = record.weekDays;
			// weekDays is a comma-led list of day offsets, for example ",1,4". Each pass drops
			// everything up to the next comma and reads the number before the following comma, or
			// the rest of the string on the last pass. ",1,4" yields offsets 1 and then 4, giving
			// two short day names joined by a comma. An empty string gives an empty result.
			while (weekDaysStr.contains(",")) {
				weekDaysStr = weekDaysStr.substring(weekDaysStr.indexOf(",") + 1, weekDaysStr.length());
				int offset;
				if (weekDaysStr.contains(",")) {
					offset = Integer.parseInt(weekDaysStr.substring(0, weekDaysStr.indexOf(",")));
					if (result.length() != 0) {
						result = result.concat(",");
					}
				} else {
					offset = Integer.parseInt(weekDaysStr);
					if (result.length() != 0) {
						result = result.concat(",");
					}
				}
				// Each offset is added as whole days to the same reference date that
				// onActivityCreated uses for dayNames, so an offset here lines up with the same
				// index in dayNames. The largest offset, 6, gives 6 * 86400000 = 518400000, which
				// still fits in an int. With a time of 01:01:01, a one-hour clock shift still
				// lands on the same date.
				result = StringUtils2.newBuilder(result).append(df.format(Long.valueOf(ref.getTime() + (offset * 86400000)))).toString();
			}
			return result;
		}
		// For periods 1 to 3, dailyAmount is shown as the selected day, week or month count. An
		// unknown period returns an empty string.
		if (period == 1) {
			return getString(R.string.selecteddaycount) + " " + String.format("%d", record.dailyAmount);
		} else if (period == 2) {
            return getString(R.string.selectedweekcount) + " " + String.format("%d", record.dailyAmount);
		} else 	if (period == 3) {
			return getString(R.string.selectedmonthcount) + " " + String.format("%d", record.dailyAmount);
		}
		return result;
	}

	/*
	 * Bulk-insert all Sunnah item titles from resource array into database
	 */
	public final void insertSunnetRows() {
		Resources res = getResources();
		String pack = getHostActivity().getPackageName();
		// getIdentifier returns 0 when the array is absent, and getStringArray then throws
		// Resources.NotFoundException.
		int resId = res.getIdentifier("sunnetler", "array", pack);
		String[] names = res.getStringArray(resId);

		AmelDbHelper dbHelper = new AmelDbHelper(getHostActivity());
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Each row has its own try, so a failing insert is logged and the remaining titles are
		// still inserted. Every row starts with YapildiMi set to 1.
		for (String name : names) {
			try {
				db.execSQL("INSERT INTO SunnetListesi (Adi, YapildiMi) VALUES (?,1)", new Object[]{name});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		db.close();
	}

	// Show a short toast message on screen
	public final void showToast(String message) {
		// Any failure while styling or showing the toast is swallowed. Unit 2 in setTextSize is
		// scaled pixels.
		try {
			Toast toast = Toast.makeText(getHostActivity(), message, Toast.LENGTH_SHORT);
			toast.setDuration(Toast.LENGTH_SHORT);
			if (toast.getView() != null) {
				((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setGravity(Gravity.CENTER_HORIZONTAL);
				((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
			}
			toast.setGravity(Gravity.CENTER, 0, 0);
			if (!paused) {
				toast.show();
			}
		} catch (Exception ignored) {
		}
	}

	/*
	 * Query database and load all amel records into items list, then sort
	 */
	public final void loadItems() {
		if (paused) {
			return;
		}
		items = new ArrayList();
		AmelDbHelper dbHelper = new AmelDbHelper(getHostActivity());
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		
		// Column indices below follow the AmelListesi table layout. Column 10 is not read.
		Cursor cursor = db.rawQuery("Select * FROM AmelListesi WHERE 1=1", null);
		
		// An empty table is filled with the default records and queried again, so the first load
		// always yields the defaults.
		if (cursor.getCount() < 1) {
			cursor.close();
			insertDefaultItems();
			cursor = db.rawQuery("Select * FROM AmelListesi WHERE 1=1", null);
		}

		while (cursor.moveToNext()) {
			AmelRecord record = new AmelRecord(getHostActivity());

			record.amelId = cursor.getInt(0);
			record.name = cursor.getString(1);
			record.type = cursor.getInt(2);
			record.pages = cursor.getInt(3);
			record.startPage = cursor.getInt(4);
			record.startDate = new Date(cursor.getLong(5));
			record.donePages = cursor.getInt(6);
			record.dailyAmount = cursor.getInt(7);
			record.period = cursor.getInt(8);
			record.weekDays = cursor.getString(9);
			record.lastDate = new Date(cursor.getLong(11));
			record.note = cursor.getString(12);
			record.refresh();
			items.add(record);
		}
		cursor.close();
		db.close();
		
		sortItems();
	}

	/*
	 * Show dialog for entering or editing the total pages or the start page of an item
	 */
	public final void showCountDialog(int countMode) {
		popupDialog = new Dialog(getHostActivity(), android.R.style.Theme_Translucent_NoTitleBar);
		popupDialog.setContentView(R.layout.dialog_amml_date);

		TextView countField = (EditText) popupDialog.findViewById(R.id.txtnote);

		// Mode 2 means the read-only detail dialog is open, so the count applies to selectedItem.
		// In every other mode it applies to editItem, the record being edited.
		AmelRecord target = mode == 2 ? selectedItem : editItem;

		// countMode 0 edits the total page count and 1 edits the start page. Any other value
		// leaves the field empty.
		if (countMode == 0) {
			countField.setText(String.format("%d", target.pages));
		} else if (countMode == 1) {
			countField.setText(String.format("%d", target.startPage));
		}

		((Button) popupDialog.findViewById(R.id.btndlgclose)).setOnClickListener(new DismissEditDialogSecondListener(this));
		Button saveBtn = (Button) popupDialog.findViewById(R.id.btndlgsave);
		saveBtn.setOnClickListener(new EditCountClickListener(this, countMode));
		try {
			if (!paused) {
				popupDialog.show();
			}
		} catch (Exception ignored) {
		}
	}

	/*
	 * Display the start date of an item as three labels (month, day, weekday)
	 */
	public final void showStartDate(AmelRecord item) {
		// The three labels read month with two-digit year, day of month, and full weekday name.
		final Calendar cal = Calendar.getInstance();
		cal.setTime(item.startDate);
		((EzanTextView) mainDialog.findViewById(R.id.lblstartdateyear)).setText(new SimpleDateFormat("MMM yy").format(cal.getTime()));
		((EzanTextView) mainDialog.findViewById(R.id.lblstartdateday)).setText(new SimpleDateFormat("dd").format(cal.getTime()));
		((EzanTextView) mainDialog.findViewById(R.id.lblstartdatedayname)).setText(new SimpleDateFormat("EEEE").format(cal.getTime()));
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
        paused = false;
		mainDialog = new Dialog(getHostActivity(), android.R.style.Theme_Translucent_NoTitleBar);
		titleList = new ArrayList();
		titleList.add(getString(R.string.raf100));
		titleList.add(getString(R.string.raf50));
		titleList.add(getString(R.string.raf10));
		titleList.add(getString(R.string.raf0));

		// Set up Kurdish month names if applicable
		dateSymbols = new DateFormatSymbols(getResources().getConfiguration().locale);
		String resultKey = getResources().getConfiguration().locale.getLanguage();
		String lang = resultKey;
		if (lang.equals("ku")) {
			String[] ref = getResources().getStringArray(R.array.FullMonths);
			dateSymbols.setMonths(ref);
		}

		// Calculate fractions of the screen width
		DisplayMetrics mtrx = new DisplayMetrics();
		FragmentActivity host = getHostActivity();
		Display disp = host.getWindowManager().getDefaultDisplay();
		disp.getMetrics(mtrx);
		// For example, a width of 1080 px gives 360 for oneThirdWidth and 540 for halfWidth.
		int w = mtrx.widthPixels;
		oneThirdWidth = w / 3;
		halfWidth = w / 2;

		// Build day name list starting from Sunday
		Date dummyDate = new Date(114, 5, 1, 1, 1, 1);
		// "EEEEE" formats the narrow weekday name. Each step adds 86400000 ms, one day, giving
		// seven consecutive weekdays.
		DateFormat dayFormatter = new SimpleDateFormat("EEEEE");
		dayNames = new ArrayList();
		dayNames.add(dayFormatter.format(dummyDate));
		dummyDate.setTime(dummyDate.getTime() + 86400000);
		dayNames.add(dayFormatter.format(dummyDate));
		dummyDate.setTime(dummyDate.getTime() + 86400000);
		dayNames.add(dayFormatter.format(dummyDate));
		dummyDate.setTime(dummyDate.getTime() + 86400000);
		dayNames.add(dayFormatter.format(dummyDate));
		dummyDate.setTime(dummyDate.getTime() + 86400000);
		dayNames.add(dayFormatter.format(dummyDate));
		dummyDate.setTime(dummyDate.getTime() + 86400000);
		dayNames.add(dayFormatter.format(dummyDate));
		dummyDate.setTime(dummyDate.getTime() + 86400000);
		dayNames.add(dayFormatter.format(dummyDate));

		// rootView is assigned in onCreateView, which the fragment lifecycle runs before
		// onActivityCreated.
		pager = (ViewPager) rootView.findViewById(R.id.pager);
		pager.setAdapter(new CalendarPagerAdapter(this));

		new Thread(new LoadSettingsRunnable(this)).start();

		listView = (ListView) rootView.findViewById(R.id.dialoglist);
		// The list shows a LoadingAdapter until loaded data replaces it.
		listView.setAdapter(new LoadingAdapter(getHostActivity()));

		((Button) rootView.findViewById(R.id.btnisle)).setOnClickListener(new SettingsClickListener(this));
		
	}

	@Override
	public final View onCreateView(LayoutInflater parentView, ViewGroup parentViewGroup, Bundle savedInstanceState) {
		rootView = parentView.inflate(R.layout.page_amel, parentViewGroup, false);

		return rootView;
	}

	@Override
	public final void onPause() {
		super.onPause();
		paused = true;
	}

	@Override
	public final void onResume() {
		super.onResume();
		paused = false;
	}

	/*
	 * Display the estimated end date for a reading-type amel item
	 */
	public final void showEndDate(AmelRecord record) {
		int totalPages = 0;
		int startPage = 0;
		int type = record.type;
		if (type == 2) {
			// Quran reading
			startPage = record.startPage;
			// Type 2 always counts against a fixed 605, ignoring record.pages. Type 3 is always
			// 100 babs. Type 4 uses the record's own total. Any other type leaves the end date
			// labels unchanged.
			totalPages = 605;
		} else if (type != 3) {
			if (type != 4) {
				return;
			}
			// Book reading: use stored total page count
			totalPages = record.pages;
			startPage = record.startPage;
			// A zero start page is treated as page 1 for types 3 and 4. Type 2 keeps 0.
			if (startPage == 0) {
				startPage = 1;
			}
		} else {
			// Cevsen reading: 100 babs
			totalPages = 100;
			startPage = record.startPage;
			if (startPage == 0) {
				startPage = 1;
			}
		}
		// Expects dailyAmount above zero, since the remainder and quotient below divide by it.
		// Example for a book: pages 500, startPage 1, donePages 99 gives 500 - 100 = 400
		// remaining; at dailyAmount 3 that is 133 whole days plus a remainder of 1, so 134 days.
		int remainingPages = totalPages - (record.donePages + startPage);
		// These writes change the record passed in, which in showAmelDetail is selectedItem. The
		// total and start page that dialog shows afterwards are the values set here: 605 for type
		// 2, and 1 in place of a zero start page for types 3 and 4.
		record.pages = totalPages;
		record.startPage = startPage;
		int daysRequired = remainingPages % record.dailyAmount;
		int days = remainingPages / record.dailyAmount;
		// A nonzero remainder adds one day, so partial days round up.
		if (daysRequired != 0) {
			// Round up for partial days
			days++;
		}
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DAY_OF_YEAR, days);
		((EzanTextView) mainDialog.findViewById(R.id.lblenddateyear)).setText(new SimpleDateFormat("MMM yy").format(cal.getTime()));
        ((EzanTextView) mainDialog.findViewById(R.id.lblenddateday)).setText(new SimpleDateFormat("dd").format(cal.getTime()));
        ((EzanTextView) mainDialog.findViewById(R.id.lblenddatedayname)).setText(new SimpleDateFormat("EEEE").format(cal.getTime()));
	}
}
