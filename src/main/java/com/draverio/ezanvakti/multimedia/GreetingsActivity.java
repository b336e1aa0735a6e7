/*
 * Runs a greeting card editor. A background image fills the top half of the screen, and the user
 * lays movable, resizable text or glyph cards over it, then renders the whole layout to a JPEG to
 * save and share. Backgrounds come either from server templates downloaded into cache/wp/temp.tmp
 * or from cards saved earlier under mycards. A worker thread fills the card list and posts to
 * uiHandler, which binds the grid or loads the new background. The selected card is held in
 * activeCard, and its CardSettings sit both in its view tag and in cardSettingsList. closeEditing
 * must run before another card is selected, because it clears activeCard and the editing flag.
 */
package com.draverio.ezanvakti.multimedia;

import com.draverio.ezanvakti.R;

import app.io.StringUtils2;

import app.sdkutil.PermissionChecker;

import android.app.Dialog;
import android.app.UiModeManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.draverio.ezanvaktiproplus.BasePlusActivity;

import app.landebex.PrayerService;

import app.melody.ContentItem;
import app.melody.ContentRepository;

import app.util5.AppUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import fonts.FontLoader;

import compat.PermissionRequester;

import org.lucasr.twowayview.TwoWayView;

/**
 * Keeps all editor state in public fields that the nested adapters read directly. displayMetrics,
 * screenWidthClass and the item lists must therefore be set in onCreate before any adapter is
 * built.
 */
public class GreetingsActivity extends BasePlusActivity {

    /**
     * Per-card values mirrored from the seek bars. size is the raw seek bar progress, not the
     * shown text size: bold cards show size + 30 sp and plain cards size + 5 sp. alpha runs 0 to
     * 255 and shadow 0 to 25. id is also the card view's id, so canvas.findViewById can find the
     * card from its settings.
     */
    public static class CardSettings {
        public int size;
        public int shadow;
        public int alpha;
        public int style;
        public int position;
        public int id;
        /**
         * bold marks a glyph card. It shows one character from charItems in glyphFont, cannot be
         * typed into, and gets a size bar with 170 steps instead of 50.
         */
        public boolean bold;

        public CardSettings() {
            this.bold = false;
        }

        public int getId() {
            return this.id;
        }

        public int getShadow() {
            return this.shadow;
        }

        public int getSize() {
            return this.size;
        }

        public void setStyle(int style) {
            this.style = style;
        }

        public void setBold(boolean bold) {
            this.bold = bold;
        }

        public boolean isBold() {
            return this.bold;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setShadow(int shadow) {
            this.shadow = shadow;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setAlpha(int alpha) {
            this.alpha = alpha;
        }

        public int getAlpha() {
            return this.alpha;
        }
    }

    /**
     * Draws each palette entry as a filled rectangle with three rounded corners, whose radius
     * grows with screenWidthClass.
     */
    public class ColorAdapter extends ArrayAdapter<Integer> {
        public ColorAdapter(Context context, ArrayList<Integer> resource) {
            super(context, 0, resource);
        }

        @Override
        public int getCount() {
            // Counts colorValues, the same list onCreate passes to the constructor.
            return colorValues.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View myView = convertView;
            if (myView == null) {
                myView = LayoutInflater.from(getContext()).inflate(R.layout.greeting_color_item, parent, false);
            }
            ImageView rectImage = (ImageView) myView.findViewById(R.id.image_icon);
            GradientDrawable shape = new GradientDrawable();
            // Shape 0 is GradientDrawable.RECTANGLE. The radii array holds x and y pairs for the
            // top left, top right, bottom right and bottom left corners, so only the top left
            // corner stays square.
            shape.setShape(0);
            if (screenWidthClass == 320) {
                // The radius is in pixels: 15 dp at density 2 gives 30 px. The 360 and 600 classes
                // use 20 dp and 30 dp.
                float radius = displayMetrics.density * 15.0f;
                shape.setCornerRadii(new float[]{0.0f, 0.0f, radius, radius, radius, radius, radius, radius});
            }
            if (screenWidthClass == 360) {
                float radius = displayMetrics.density * 20.0f;
                shape.setCornerRadii(new float[]{0.0f, 0.0f, radius, radius, radius, radius, radius, radius});
            }
            if (screenWidthClass == 600) {
                float radius = displayMetrics.density * 30.0f;
                shape.setCornerRadii(new float[]{0.0f, 0.0f, radius, radius, radius, radius, radius, radius});
            }
            shape.setColor(colorValues.get(position));
            // The first palette entry is white, so a 1 px opaque black outline keeps it visible
            // against a light row.
            if (position == 0) {
                shape.setStroke(1, -16777216);
            }
            rectImage.setBackgroundDrawable(shape);
            return myView;
        }
    }

    /**
     * Lists fontItems as name samples, each drawn in its own typeface, for the picker shown while
     * a plain card is active.
     */
    public class FontAdapter extends ArrayAdapter<FontItem> {
        public FontAdapter(Context context, ArrayList<FontItem> resource) {
            super(context, 0, resource);
        }

        @Override
        public int getCount() {
            return fontItems.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh TextView is built for every row and convertView is not reused, so each row
            // costs one new view.
            TextView tv = new TextView(parent.getContext());
            tv.setLayoutParams(new TwoWayView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Density is truncated before multiplying: at density 2.625 the padding is 2 * 20 = 40
            // px, not 52.
            int px20 = ((int) displayMetrics.density) * 20;
            tv.setPadding(px20, 0, px20, 0);
            if (screenWidthClass == 320) {
                // Sample text is 17, 20 or 25 sp for width classes 320, 360 and 600.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0f);
            }
            if (screenWidthClass == 360) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
            }
            if (screenWidthClass == 600) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25.0f);
            }
            tv.setText(fontItems.get(position).getName());
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.DKGRAY);
            tv.setTypeface(fontItems.get(position).getTypeface());
            return tv;
        }
    }

    public static class FontItem {
        public Typeface typeface;
        public String name;

        public Typeface getTypeface() {
            return this.typeface;
        }

        public String getName() {
            return this.name;
        }

        public void setTypeface(Typeface typeface) {
            this.typeface = typeface;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Fills the cards dialog grid with square thumbnails of either server templates or locally
     * saved cards. The wallpapers list is copied, so replacing it later does not change a grid
     * that is already bound.
     */
    public class ThumbnailAdapter extends BaseAdapter {
        public int cellCount = 7;
        public int gridWidth = 320;
        public boolean gridWidthLoaded = false;
        /**
         * One column per 160 dp of screen width: a 360 dp wide screen gives 2 columns and a 1000
         * dp one gives 6.
         */
        public int columns = getResources().getConfiguration().screenWidthDp / 160;
        public int itemSpacing = 0;
        public int screenWidth = getResources().getDisplayMetrics().widthPixels;
        public Context context;
        public ArrayList<Object> items;

        public ThumbnailAdapter(Context c, ArrayList<ContentItem> wallpapers) {
            this.context = c;
            this.items = new ArrayList<>();
            this.items.addAll(wallpapers);
            getApplicationContext();
            this.gridWidthLoaded = false;
            // A screen wider than 320 dp gets the larger 177 dp tile, otherwise 157 dp. For
            // example, 1080 px at density 3 is 360 dp and selects 360.
            if (((float) displayMetrics.widthPixels) > 320.0f * displayMetrics.density) {
                this.gridWidth = 360;
            }
            // Two columns give 7, five or six columns give 11, and seven or more give 21.
            if (this.columns > 6) {
                this.cellCount = 21;
            } else if (this.columns <= 4) {
                this.cellCount = 7;
            } else {
                this.cellCount = 11;
            }
            // The screen width is shared among the columns after 2 dp gaps between them. For
            // example, 1080 px at density 3 with 2 columns gives (1080 - 6) / 2 = 537 px.
            this.itemSpacing = (this.screenWidth - ((int) (((float) ((this.columns - 1) * 2)) * getResources().getDisplayMetrics().density))) / this.columns;
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public Object getItem(int position) {
            if (this.items.get(position) instanceof ContentItem) {
                return this.items.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            if (this.items.get(position) instanceof ContentItem) {
                return (long) ((ContentItem) this.items.get(position)).id;
            }
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AbsListView.LayoutParams imageLayoutParams;
            // Tiles use a fixed size chosen by gridWidth: 177 dp is 531 px at density 3, and 157
            // dp is 471 px.
            if (this.gridWidth == 360) {
                int size = (int) (177.0f * displayMetrics.density);
                imageLayoutParams = new AbsListView.LayoutParams(size, size);
            } else {
                int size = (int) (157.0f * displayMetrics.density);
                imageLayoutParams = new AbsListView.LayoutParams(size, size);
            }
            ImageView imageView = new ImageView(GreetingsActivity.this);
            FrameLayout wrapper = new FrameLayout(GreetingsActivity.this);
            imageView.setLayoutParams(imageLayoutParams);
            wrapper.setLayoutParams(imageLayoutParams);
            if (this.items.get(position) instanceof ContentItem) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // Three dp of elevation gives each tile a shadow.
                imageView.setElevation(3.0f * displayMetrics.density);
                ContentItem item = (ContentItem) this.items.get(position);
                RequestBuilder<Drawable> request;
                // An id of 0 is taken as a local card: its description is a file name under
                // thumbs, in the same storage folder that getStorageDir picks. Any other id loads
                // the server thumbnail named after that id.
                if (item.id == 0) {
                    String partFolder = "mounted".equals(Environment.getExternalStorageState()) ? sdCardDir : getFilesDir() + "/multimedia";
                    request = Glide.with(imageView).load(new File(StringUtils2.newBuilder(partFolder, "/thumbs/").append(item.description).toString()));
                } else {
                    request = Glide.with(imageView).load(AppUtils.getThumbnailBaseUrl() + "/thumbnails/" + item.id + "_tb.jpg");
                }
                request.into(imageView);
                // The tag carries the ContentItem to cardClickListener, which reads it from the
                // clicked view rather than from the adapter.
                imageView.setTag(this.items.get(position));
                return imageView;
            }
            return null;
        }
    }

    /**
     * Lists the glyphs in charItems, drawn in glyphFont, for the picker shown while a bold card is
     * active.
     */
    public class CharAdapter extends ArrayAdapter<String> {
        public CharAdapter(Context context, ArrayList<String> resource) {
            super(context, 0, resource);
        }

        @Override
        public int getCount() {
            return charItems.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv = new TextView(parent.getContext());
            tv.setLayoutParams(new TwoWayView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            tv.setTypeface(glyphFont);
            int px20 = ((int) displayMetrics.density) * 20;
            tv.setPadding(px20, 0, px20, 0);
            // Glyphs are 25, 35 or 42 sp for width classes 320, 360 and 600, larger than the font
            // samples at the same width.
            if (screenWidthClass == 320) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25.0f);
            }
            if (screenWidthClass == 360) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35.0f);
            }
            if (screenWidthClass == 600) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42.0f);
            }
            tv.setText(charItems.get(position));
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.DKGRAY);
            return tv;
        }
    }

    /**
     * toggleMenu shows, hides and enables the four buttons below menuButton together.
     */
    public FloatingActionButton menuButton;
    public FloatingActionButton addTextButton;
    public FloatingActionButton addLongTextButton;
    public FloatingActionButton wallpaperButton;
    public FloatingActionButton cardsButton;
    public Animation fabShowAnimation;
    public Animation fabHideAnimation;
    public Animation menuOpenAnimation;
    public Animation menuCloseAnimation;
    public Animation toolsSlideInAnimation;
    public Animation toolsSlideOutAnimation;
    /**
     * menuOpen tracks the floating menu, and editing tracks whether a card or the background tools
     * are being edited. dragging tracks whether a touch began on a card or on its resize handle.
     * cardMoved tracks whether the current drag went past the 20 px threshold.
     */
    public boolean menuOpen = false;
    public boolean editing = false;
    public boolean dragging = false;
    /**
     * Tracks only the save buttons panel, which onToggleToolsClick toggles and closeEditing hides.
     */
    public boolean toolsVisible = false;
    public boolean cardMoved = false;
    public LinearLayout editPanel;
    public LinearLayout pickerPanel;
    public LinearLayout toolsPanel;
    public LinearLayout saveButtonsPanel;
    public TextView hintText;
    /**
     * Holds the background preview and, after it, every card. renderCardToFile draws the whole
     * layout into the saved image.
     */
    public RelativeLayout canvas;
    /**
     * getStorageDir uses this folder while external storage is mounted and the internal files
     * folder otherwise.
     */
    public String sdCardDir;
    public ImageView previewImage;
    public SeekBar textSizeSeekBar;
    public SeekBar shadowSeekBar;
    public SeekBar alphaSeekBar;
    public SeekBar blurSeekBar;
    public SeekBar brightnessSeekBar;
    public Button resetButton;
    public TwoWayView fontPickerView;
    public TwoWayView colorPickerView;
    /**
     * The card being edited: a RelativeLayout whose children are the text at index 0, the delete
     * button at 1 and the resize handle at 2. It is null when nothing is selected.
     */
    public RelativeLayout activeCard;
    /**
     * The unblurred background decoded from temp.tmp. Blur always starts from this bitmap, so
     * lowering the blur level brings back the detail.
     */
    public Bitmap originalBitmap;
    /**
     * blurLevel is the blur radius, 0 to 25. brightnessLevel runs 0 to 100, with 50 meaning
     * unchanged.
     */
    public int blurLevel = 0;
    public int brightnessLevel = 50;
    public ArrayList<FontItem> fontItems;
    public ArrayList<String> charItems;
    public ArrayList<Integer> colorValues;
    public DisplayMetrics displayMetrics;
    /**
     * Settings of every card on the canvas. nextCardId uses them to pick ids, and selectCardView
     * uses them to rebind the seek bars.
     */
    public ArrayList<CardSettings> cardSettingsList;
    public GridView gridViewOfCards;
    public Dialog cardsDialog;
    /**
     * Items for the cards grid. loadCards replaces them on a worker thread, and they are read on
     * the UI thread when message 0 arrives.
     */
    public ArrayList<ContentItem> wallpapers;
    public Handler uiHandler;
    /**
     * 320, 360 or 600, chosen in onCreate from the screen width in dp. It picks text sizes, corner
     * radii and tile sizes.
     */
    public int screenWidthClass = 320;
    /**
     * Touch position at ACTION_DOWN in the touched view's own coordinates, shared by the move and
     * resize listeners.
     */
    public float touchStartX;
    public float touchStartY;
    public Typeface glyphFont;
    /**
     * True while the grid shows the user's saved cards instead of server templates. It decides
     * what loadCards fetches and what a grid click does.
     */
    public boolean showLocalCards = false;
    /**
     * Text and subject from the starting intent. Message 1 turns each non-empty one into a card.
     */
    public String sharedText = "";
    public String sharedSubject = "";
    public AdapterView.OnItemClickListener colorChooserListener;
    public AdapterView.OnItemClickListener fontChooserListener;
    public AdapterView.OnItemClickListener emojiPickListener;
    public View.OnClickListener deleteCardClick;
    public SeekBar.OnSeekBarChangeListener blurSeekbarListener;
    /**
     * These final listeners are built in the constructor. bindCardSettings detaches the three card
     * bars from them and attaches them again around each update.
     */
    public final SeekBar.OnSeekBarChangeListener brightnessSeekListener;
    public final SeekBar.OnSeekBarChangeListener shadowSeekListener;
    public final SeekBar.OnSeekBarChangeListener textSizeSeekBarListener;
    public final SeekBar.OnSeekBarChangeListener alphaSeekBarListener;
    public final View.OnTouchListener resizeCardListener;
    public final View.OnTouchListener moveCardListener;
    public final AdapterView.OnItemClickListener cardClickListener;

    private void onMenuButtonClick(View v) {
        toggleMenu();
    }

    /**
     * Adds a plain text card: size 15 shows as 20 sp, and typing is allowed. The menu is closed
     * only when open, because message 1 reaches this handler through performClick while the menu
     * is shut.
     */
    private void onAddShortTextClick(View v) {
        CardSettings cs = new CardSettings();
        cs.setId(nextCardId());
        cs.setStyle(0);
        cs.setSize(15);
        cs.setBold(false);
        cs.setPosition(50);
        cs.setShadow(0);
        cs.setAlpha(255);
        addTextCard(cs, null);
        if (menuOpen) {
            toggleMenu();
        }
    }

    /**
     * Adds a bold glyph card: size 25 shows as 55 sp.
     */
    private void onAddLongTextClick(View v) {
        CardSettings cs = new CardSettings();
        cs.setId(nextCardId());
        cs.setStyle(0);
        cs.setSize(25);
        cs.setBold(true);
        cs.setPosition(50);
        cs.setShadow(0);
        cs.setAlpha(255);
        addTextCard(cs, null);
        toggleMenu();
    }

    /**
     * The new id is one more than the largest id in use, so it is unique among current cards. Ids
     * 1 and 3 give 4, and an empty list gives 1. Deleting the card with the top id lets that id be
     * handed out again.
     */
    private int nextCardId() {
        int max = 0;
        for (CardSettings c : cardSettingsList) {
            if (c.getId() > max) {
                max = c.getId();
            }
        }
        return max + 1;
    }

    /**
     * Opens the background tools and closes the floating menu.
     */
    private void onShowEditPanelClick(View v) {
        showEditPanel();
        toggleMenu();
    }

    private void onOpenCardsClick(View v) {
        showCardsDialog(false);
        toggleMenu();
    }

    private void onPreviewClick(View v) {
        closeEditing();
    }

    private void onHideMenuClick(View v) {
        toggleMenu();
    }

    /**
     * Blur is reset and redrawn first. Setting the brightness bar to 50 fires
     * brightnessSeekListener when the value changes, which resets brightnessLevel and reapplies
     * the filter.
     */
    private void onResetClick(View v) {
        this.blurLevel = 0;
        this.blurSeekBar.setProgress(0);
        refreshPreview();
        this.brightnessSeekBar.setProgress(50);
    }

    /**
     * Saves the rendered card to mycards with a thumbnail in thumbs, then opens the share chooser.
     * Sharing comes after the try block, so lastcreate.jpg is shared even when the copies fail. A
     * null path from renderCardToFile stops everything.
     */
    private void onSaveCardClick(View v) {
        String path = renderCardToFile();
        if (path == null) {
            return;
        }
        Calendar NOW = Calendar.getInstance();
        // Calendar fields 1, 2, 5, 11, 12, 13 are year, zero-based month, day, hour, minute and
        // second. They are zero-padded and joined, and the same name is used in mycards and
        // thumbs.
        String fileName = String.format(Locale.US, "%d%02d%02d%02d%02d%02d.jpg", NOW.get(Calendar.YEAR), NOW.get(Calendar.MONTH), NOW.get(Calendar.DAY_OF_MONTH), NOW.get(Calendar.HOUR_OF_DAY), NOW.get(Calendar.MINUTE), NOW.get(Calendar.SECOND));
        try {
            // loadCards lists only the thumbs folder, so a full image whose thumbnail write failed
            // does not appear among saved cards.
            copyFile(new File(path), new File(getStorageDir() + "/mycards/" + fileName));
            BitmapFactory.Options bmpOptions = new BitmapFactory.Options();
            bmpOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap decoded = BitmapFactory.decodeFile(path, bmpOptions);
            // The thumbnail matches the grid column width: 152 dp on 320 class screens and 172 dp
            // otherwise, which is 516 px at density 3. The square scale ignores the card's aspect
            // ratio.
            int size = (int) ((this.screenWidthClass == 320 ? 152.0f : 172.0f) * this.displayMetrics.density);
            Bitmap resized = Bitmap.createScaledBitmap(decoded, size, size, false);
            FileOutputStream fOut = new FileOutputStream(new File(getStorageDir() + "/thumbs/" + fileName));
            resized.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
            fOut.close();
	        // The toast is reached only when the copy and the thumbnail both succeed.
	        Toast.makeText(this, getString(R.string.ok_action),Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
        shareImage(path);
    }

    /**
     * Saves exactly like onSaveCardClick but does not share. Failures are printed, and no toast is
     * shown.
     */
    private void onSaveCardStrictClick(View v) {
        String path = renderCardToFile();
        if (path == null) {
            return;
        }
        Calendar NOW = Calendar.getInstance();
        String fileName = String.format(Locale.US, "%d%02d%02d%02d%02d%02d.jpg", NOW.get(Calendar.YEAR), NOW.get(Calendar.MONTH), NOW.get(Calendar.DAY_OF_MONTH), NOW.get(Calendar.HOUR_OF_DAY), NOW.get(Calendar.MINUTE), NOW.get(Calendar.SECOND));
        try {
            copyFile(new File(path), new File(getStorageDir() + "/mycards/" + fileName));
            BitmapFactory.Options bmpOptions = new BitmapFactory.Options();
            bmpOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap decoded = BitmapFactory.decodeFile(path, bmpOptions);
            int size = (int) ((this.screenWidthClass == 320 ? 152.0f : 172.0f) * this.displayMetrics.density);
            Bitmap resized = Bitmap.createScaledBitmap(decoded, size, size, false);
            FileOutputStream fOut = new FileOutputStream(new File(getStorageDir() + "/thumbs/" + fileName));
            resized.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
            fOut.close();
	        Toast.makeText(this, getString(R.string.ok_action),Toast.LENGTH_SHORT).show();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Most listeners are final fields, so they are built here. They read activity fields only when
     * they fire, so those fields need not exist yet.
     */
    public GreetingsActivity() {
        // Each picker listener works on the text view at index 0 of activeCard and ignores clicks
        // when no card is selected.
        this.colorChooserListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
                if (activeCard != null) {
                    ((TextView) activeCard.getChildAt(0)).setTextColor(colorValues.get(position));
                }
            }
        };
        this.fontChooserListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
                if (activeCard != null) {
                    ((TextView) activeCard.getChildAt(0)).setTypeface(fontItems.get(position).getTypeface());
                }
            }
        };
        this.emojiPickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
                if (activeCard != null) {
                    ((TextView) activeCard.getChildAt(0)).setText(charItems.get(position));
                }
            }
        };
        this.deleteCardClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the id before removing the view, then drops the matching settings and
                // closes editing. It relies on activeCard being set while the delete handle is
                // visible.
                int aCardId = activeCard.getId();
                canvas.removeView(activeCard);
                for (int i = 0; i < cardSettingsList.size(); i++) {
                    if (cardSettingsList.get(i).getId() == aCardId) {
                        cardSettingsList.remove(i);
                    }
                }
                closeEditing();
            }
        };
        // Blur is recorded on every change but applied only when the finger lifts, since each blur
        // pass runs RenderScript over the whole bitmap.
        this.blurSeekbarListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                blurLevel = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                refreshPreview();
            }
        };
        // Brightness is a color filter on the preview, so it is reapplied on every change.
        this.brightnessSeekListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                brightnessLevel = progress;
                applyBrightness();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        this.shadowSeekListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (activeCard != null) {
                    TextView text = (TextView) activeCard.getChildAt(0);
                    // Integer division sets the radius, so progress 0 to 4 gives no shadow, and
                    // progress 12 gives a 2 px blur offset 2 px right and down.
                    float radius = progress / 5;
                    text.setShadowLayer(radius, radius, radius, Color.BLACK);
                    ((CardSettings) activeCard.getTag()).setShadow(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        this.textSizeSeekBarListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (activeCard != null) {
                    TextView text = (TextView) activeCard.getChildAt(0);
                    CardSettings cs = (CardSettings) activeCard.getTag();
                    // This is the same rule addTextCard uses: progress 20 is 50 sp on a bold card
                    // and 25 sp on a plain one.
                    text.setTextSize(TypedValue.COMPLEX_UNIT_SP, cs.isBold() ? progress + 30 : progress + 5);
                    cs.setSize(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        this.alphaSeekBarListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (activeCard != null) {
                    // Alpha 0 to 255 maps to view alpha 0 to 1, so 128 gives about 0.5. Only the
                    // text fades, not the handles.
                    activeCard.getChildAt(0).setAlpha(((float) progress) / 255.0f);
                    ((CardSettings) activeCard.getTag()).setAlpha(progress);
                }
            }
        };
        // Dragging the handle widens or narrows the card by the horizontal travel since
        // ACTION_DOWN. The width is clamped between 86 dp and the screen width.
        this.resizeCardListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            dragging = true;
                            touchStartX = event.getX();
                            break;
                        case MotionEvent.ACTION_UP:
                            dragging = false;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            if (!dragging) {
                                break;
                            }
                            float deltaX = event.getX() - touchStartX;
                            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) activeCard.getLayoutParams();
                            // At density 3, a 720 px card dragged 60 px left becomes 660 px, and a
                            // long drag left stops at 258 px.
                            float newWidth = ((float) activeCard.getMeasuredWidth()) + deltaX;
                            float minWidth = displayMetrics.density * 86.0f;
                            if (newWidth < minWidth) {
                                newWidth = minWidth;
                            } else if (((float) activeCard.getMeasuredWidth()) + deltaX > ((float) displayMetrics.widthPixels)) {
                                newWidth = (float) displayMetrics.widthPixels;
                            } else {
                                newWidth = ((float) activeCard.getMeasuredWidth()) + deltaX;
                            }
                            lp.width = (int) newWidth;
                            activeCard.setLayoutParams(lp);
                            activeCard.invalidate();
                            break;
                        default:
                            break;
                    }
                } catch (Exception ex) {
                }
                // Returning false lets the button's own touch handling continue.
                return false;
            }
        };
        // Moves the card under the finger by shifting its left and top margins, and selects a card
        // on the first touch.
        this.moveCardListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        cardMoved = false;
                        boolean selected = false;
                        // Touching another card closes the current one and selects the touched card
                        if (activeCard == null || activeCard.getId() != ((RelativeLayout) v.getParent()).getId()) {
                            if (activeCard != null) {
                                closeEditing();
                            }
                            // The touched view is the card's text, so its parent is the card
                            // layout.
                            activeCard = (RelativeLayout) v.getParent();
                            selectCardView(activeCard.getId());
                            cardMoved = false;
                            selected = true;
                        }
                        dragging = true;
                        touchStartX = event.getX();
                        touchStartY = event.getY();
                        // True consumes the down event when a new card was just selected, so the
                        // EditText does not react to that touch. When the card was already active,
                        // false lets the EditText place the cursor or open the keyboard.
                        return selected;
                    }
                    case MotionEvent.ACTION_UP:
                        dragging = false;
	                    // After a real drag, the up event is consumed and focus moves to the
	                    // canvas, so the drag does not count as a tap on the text.
	                    if(cardMoved){
	                    	canvas.requestFocus();
		                    return true;
	                    }
                        return false;
                    case MotionEvent.ACTION_MOVE:
                        if (dragging) {
                            float deltaX = event.getX() - touchStartX;
                            float deltaY = event.getY() - touchStartY;
                            // Movement past 20 px on either axis marks the gesture as a drag
                            // rather than a tap.
                            if (deltaX > 20.0f || deltaX < -20.0f || deltaY > 20.0f || deltaY < -20.0f) {
                                cardMoved = true;
                            }
                            try {
                                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) activeCard.getLayoutParams();
                                int oldMarginLeft = lp.leftMargin;
                                int oldMarginTop = lp.topMargin;
                                // Margins are clamped so the card stays inside the screen width
                                // and the canvas height. On a 1080 px screen, a 720 px card's left
                                // margin stays within 0 to 360.
                                float newMarginLeft = ((float) oldMarginLeft) + deltaX;
                                if (newMarginLeft < 0.0f) {
                                    newMarginLeft = 0.0f;
                                } else if (newMarginLeft >= ((float) (displayMetrics.widthPixels - activeCard.getWidth()))) {
                                    newMarginLeft = (float) (displayMetrics.widthPixels - activeCard.getWidth());
                                }
                                float newMarginTop = ((float) oldMarginTop) + deltaY;
                                if (newMarginTop < 0.0f) {
                                    newMarginTop = 0.0f;
                                } else if (newMarginTop >= ((float) (canvas.getHeight() - activeCard.getHeight()))) {
                                    newMarginTop = (float) (canvas.getHeight() - activeCard.getHeight());
                                }
                                lp.setMargins((int) newMarginLeft, (int) newMarginTop, 0, 0);
                                activeCard.setLayoutParams(lp);
                                // The text and the card are both invalidated, so the new position
                                // draws at once.
                                activeCard.getChildAt(0).invalidate();
                                activeCard.invalidate();
                            } catch (Exception ex) {
                            }
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        };
        // The handler is created with the activity on the UI thread, so messages sent from worker
        // threads run there.
        this.uiHandler = new Handler() {
	        @Override
	        public void handleMessage(Message msg) {
                // Message 0 binds the grid after loadCards has filled wallpapers on a worker
                // thread. Message 1 means a new background has been written to cache/wp/temp.tmp,
                // or that a download failed and left none there.
                if (msg.what == 0) {
                    gridViewOfCards.setAdapter(new ThumbnailAdapter(getApplicationContext(), wallpapers));
                    gridViewOfCards.setOnItemClickListener(cardClickListener);
                } else if (msg.what == 1) {
                    try {
                        // Hides the progress shown in onCreate or when a grid tile was tapped.
                        hideProgress();
                    } catch (Exception e) {
                    }
                    try {
	                    BitmapFactory.Options bmpOptions = new BitmapFactory.Options();
	                    bmpOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        // Decodes the background that the download or the "use as background"
                        // action copied into temp.tmp (null after a failed download, which clears
                        // the preview). Blur and brightness are then reapplied to it.
                        originalBitmap = BitmapFactory.decodeFile(getCacheDir() + "/wp/temp.tmp", bmpOptions);
                        // Blur is reapplied before brightness so the current settings carry over
                        // to the new background.
                        refreshPreview();
                        applyBrightness();
                        // A canvas with fewer than two children holds only the preview. Cards are
                        // therefore added only the first time a template background arrives, and
                        // never onto a reopened saved card.
                        if (canvas.getChildCount() < 2 && !showLocalCards) {

							// With no shared values, a default plain card is added through the
							// add-text button's handler.
							if (TextUtils.isEmpty(sharedText) && TextUtils.isEmpty(sharedSubject)){
								addTextButton.performClick();
							}

	                        // The shared subject and text each become a plain card of size 10,
	                        // shown at 15 sp, with the subject added first.
	                        if (!TextUtils.isEmpty(sharedSubject)){
		                        CardSettings cs = new CardSettings();
		                        cs.setId(nextCardId());
		                        cs.setStyle(0);
		                        cs.setSize(10);
		                        cs.setBold(false);
		                        cs.setPosition(50);
		                        cs.setShadow(0);
		                        cs.setAlpha(255);
		                        addTextCard(cs, sharedSubject);
	                        }
	                        if (!TextUtils.isEmpty(sharedText)){
		                        CardSettings cs = new CardSettings();
		                        cs.setId(nextCardId());
		                        cs.setStyle(0);
		                        cs.setSize(10);
		                        cs.setBold(false);
		                        cs.setPosition(50);
		                        cs.setShadow(0);
		                        cs.setAlpha(255);
		                        addTextCard(cs, sharedText);
	                        }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        };
        // In saved cards mode, a grid tap opens a share, edit or delete dialog. In templates mode,
        // it closes the grid and downloads the template as the background.
        this.cardClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
				final ContentItem wc;
                // Only image tiles carry a ContentItem tag.
                if (v instanceof ImageView) {
                    wc = (ContentItem) v.getTag();
                    final int itemId = wc.id;
                    if (showLocalCards) {
	                    final Dialog dialog = new Dialog(GreetingsActivity.this);
	                    // Feature 1 is Window.FEATURE_NO_TITLE.
	                    dialog.requestWindowFeature(1);
	                    dialog.setContentView(R.layout.greeting_card_options);
	                    ((LinearLayout) dialog.findViewById(R.id.card_option_share)).setOnClickListener(new View.OnClickListener() {
		                    @Override
		                    public void onClick(View view) {
			                    String imgPath = getStorageDir() + "/mycards/" + wc.description;
			                    shareImage(imgPath);
			                    try {
				                    if (dialog.isShowing()) {
					                    dialog.dismiss();
				                    }
			                    } catch (Exception ex) {
			                    }
		                    }
	                    });
	                    ((LinearLayout) dialog.findViewById(R.id.card_option_edit)).setOnClickListener(new View.OnClickListener() {
		                    @Override
		                    public void onClick(View view) {
			                    try {
				                    // Editing a saved card reuses its flat image as the background
				                    // by copying it to temp.tmp. Message 1 then decodes it; the
				                    // separate cards are not restored.
				                    copyFile(new File(getStorageDir() + "/mycards/" + wc.description), new File(getCacheDir() + "/wp/temp.tmp"));
				                    uiHandler.sendEmptyMessage(1);
			                    } catch (Exception e) {
			                    }
			                    try {
				                    if (dialog.isShowing()) {
					                    dialog.dismiss();
				                    }
			                    } catch (Exception e2) {
			                    }
			                    try {
				                    if (cardsDialog.isShowing()) {
					                    cardsDialog.dismiss();
				                    }
			                    } catch (Exception e22) {
			                    }
		                    }
	                    });
	                    ((LinearLayout) dialog.findViewById(R.id.card_option_delete)).setOnClickListener(new View.OnClickListener() {
		                    @Override
		                    public void onClick(View view) {
			                    // The thumbnail and the full image share the file name kept in
			                    // description.
			                    File thumbFile = new File(getStorageDir() + "/thumbs/" + wc.description);
			                    if (thumbFile.exists()) {
				                    thumbFile.delete();
			                    }
			                    File thumbFileJpg = new File(getStorageDir() + "/mycards/" + wc.description);
			                    if (thumbFileJpg.exists()) {
				                    thumbFileJpg.delete();
			                    }
			                    // The grid reloads from thumbs, so the deleted card drops out of
			                    // it.
			                    refreshCards();
			                    try {
				                    if (dialog.isShowing()) {
					                    dialog.dismiss();
				                    }
			                    } catch (Exception ex) {
			                    }
		                    }
	                    });
	                    try {
			                    dialog.show();
		                    } catch (Exception ex) {
		                    }
                    }else {
	                    // The grid is closed first so the progress indicator is visible.
	                    try {
		                    if (cardsDialog.isShowing()) {
			                    cardsDialog.dismiss();
		                    }
	                    } catch (Exception e2) {
	                    }

	                    try {
		                    showProgress();
	                    } catch (Exception ex) {
	                    }

	                    // The download runs only when isConnectedOrTv holds.
	                    if (AppUtils.isConnectedOrTv(GreetingsActivity.this)) {
		                    new Thread() {
			                    @Override
			                    public void run() {
				                    try {
					                    // downloadWallpaper swallows its own errors, so message 1
					                    // is sent even when the download failed. It then leaves
					                    // no temp.tmp, so the handler decodes no background.
					                    downloadWallpaper(itemId);
					                    uiHandler.sendEmptyMessage(1);
				                    } catch (Exception e) {
					                    e.printStackTrace();
				                    }
			                    }
		                    }.start();
	                    }
                    }
                }
            }
        };
    }

    /**
     * Runs on the worker thread started by refreshCards and always ends with message 0, so the
     * grid is bound on the UI thread. If thumbs cannot be listed, listFiles gives null and the
     * loop throws inside the try. That leaves an empty list and an empty grid.
     */
    public final void loadCards() {
        if (showLocalCards) {
            File[] files;
            try {
                files = new File(getStorageDir() + "/thumbs").listFiles();
                wallpapers = new ArrayList<>();
                for (File item : files) {
                    // getStorageDir puts a .nomedia file in thumbs, and that file is not a card.
                    if (!item.getName().contains(".nomedia")) {
                        ContentItem wc = new ContentItem();
                        wc.description = item.getName();
                        wallpapers.add(wc);
                    }
                }
            } catch (Exception e) {
            }
        } else {
            this.wallpapers = ContentRepository.loadWallpapers(getApplicationContext());
        }
        this.uiHandler.sendEmptyMessage(0);
    }

    /**
     * Shows or hides the save buttons panel.
     */
    public final void onToggleToolsClick(View v) {
        if (this.toolsVisible) {
            this.toolsVisible = false;
            this.saveButtonsPanel.setVisibility(View.GONE);
            return;
        }
        this.toolsVisible = true;
        this.saveButtonsPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Returns a blurred copy and leaves the input unchanged. ScriptIntrinsicBlur accepts radii
     * above 0 up to 25, which is why the blur bar stops at 25.
     */
    public Bitmap blurBitmap(Bitmap bm, int radius) {
        if (bm == null) {
            return null;
        }

        Bitmap outBmp = Bitmap.createBitmap(bm);
        RenderScript rs = RenderScript.create(this);
        Allocation alloIn = Allocation.createFromBitmap(rs, bm);
        Allocation alloOut = Allocation.createFromBitmap(rs, outBmp);
        // U8_4 is four 8 bit channels, matching the ARGB_8888 bitmaps decoded from temp.tmp.
        ScriptIntrinsicBlur intrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        intrinsicBlur.setRadius((float) radius);
        intrinsicBlur.setInput(alloIn);
        intrinsicBlur.forEach(alloOut);
        alloOut.copyTo(outBmp);
        // Native RenderScript objects are released at once rather than left to finalizers.
        alloIn.destroy();
        alloOut.destroy();
        intrinsicBlur.destroy();
        rs.destroy();
        System.gc();
        return outBmp;
    }

    public final void applyBlurToBackground() {
        try {
            if (this.blurLevel > 0 && this.originalBitmap != null) {
                // A mutable copy is blurred so originalBitmap keeps the sharp image for the next
                // level. Levels of 26 or more leave the preview unchanged.
                Bitmap blurredBitmap = this.originalBitmap.copy(this.originalBitmap.getConfig(), true);
                if (this.blurLevel < 26) {
                    this.previewImage.setImageBitmap(blurBitmap(blurredBitmap, this.blurLevel));
                }
            } else {
                this.previewImage.setImageBitmap(this.originalBitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void refreshCards() {
        if (AppUtils.isConnectedOrTv(this)) {
            // Loading runs off the UI thread. When neither condition of isConnectedOrTv
            // holds, only a toast is shown and the grid keeps its contents.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    loadCards();
                }
            }).start();
            return;
        }
        Toast.makeText(getApplicationContext(), getString(R.string.no_internet), Toast.LENGTH_LONG).show();
    }

    /**
     * Posts the blur to the UI thread, or runs it at once when already there, because it sets the
     * preview image.
     */
    public final void refreshPreview() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                applyBlurToBackground();
            }
        });
    }

    public final void applyBrightness() {
        // Brightness 0 to 100 becomes -50 to 50 around the unchanged middle.
        this.previewImage.setColorFilter(createBrightnessFilter(this.brightnessLevel - 50));
    }

    /**
     * Opens the blur and brightness panel for the background after deselecting any card.
     */
    public final void showEditPanel() {
        closeEditing();
        this.editing = true;
        this.toolsPanel.setVisibility(View.VISIBLE);
        this.toolsPanel.startAnimation(this.toolsSlideInAnimation);
    }

    /**
     * Loads a card's values into the seek bars and pickers. Listeners are detached first so
     * setProgress does not write back into the card. setMax comes before setProgress because
     * progress is clamped to the current max: a bold size of 120 would become 50 under the plain
     * max.
     */
    public final void bindCardSettings(CardSettings cs) {
        this.textSizeSeekBar.setOnSeekBarChangeListener(null);
        this.shadowSeekBar.setOnSeekBarChangeListener(null);
        this.alphaSeekBar.setOnSeekBarChangeListener(null);
        this.textSizeSeekBar.setMax(cs.isBold() ? 170 : 50);
        this.textSizeSeekBar.setProgress(cs.getSize());
        this.shadowSeekBar.setProgress(cs.getShadow());
        this.alphaSeekBar.setProgress(cs.getAlpha());
        this.textSizeSeekBar.setOnSeekBarChangeListener(this.textSizeSeekBarListener);
        this.shadowSeekBar.setOnSeekBarChangeListener(this.shadowSeekListener);
        this.alphaSeekBar.setOnSeekBarChangeListener(this.alphaSeekBarListener);
        this.colorPickerView.setOnItemClickListener(this.colorChooserListener);
        // Bold cards pick glyphs from charItems and plain cards pick a typeface, both in the same
        // picker view.
        if (cs.isBold()) {
        	this.fontPickerView.setAdapter(new CharAdapter(getApplicationContext(), this.charItems));
        	this.fontPickerView.setOnItemClickListener(this.emojiPickListener);
        } else {
        	this.fontPickerView.setAdapter(new FontAdapter(getApplicationContext(), this.fontItems));
        	this.fontPickerView.setOnItemClickListener(this.fontChooserListener);
        }
        this.pickerPanel.startAnimation(this.toolsSlideInAnimation);
        this.pickerPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Animations and clickability change together, so hidden buttons take no taps. The hint
     * overlay appears with the menu, and tapping it closes the menu.
     */
    public void toggleMenu() {
        if (this.menuOpen) {
            this.menuButton.startAnimation(this.menuCloseAnimation);
            this.addTextButton.startAnimation(this.fabHideAnimation);
            this.addLongTextButton.startAnimation(this.fabHideAnimation);
            this.wallpaperButton.startAnimation(this.fabHideAnimation);
            this.cardsButton.startAnimation(this.fabHideAnimation);
            this.addTextButton.setClickable(false);
            this.addLongTextButton.setClickable(false);
            this.wallpaperButton.setClickable(false);
            this.cardsButton.setClickable(false);
            this.menuOpen = false;
            this.hintText.setVisibility(View.GONE);
            return;
        }
        this.menuButton.startAnimation(this.menuOpenAnimation);
        this.addTextButton.startAnimation(this.fabShowAnimation);
        this.addLongTextButton.startAnimation(this.fabShowAnimation);
        this.wallpaperButton.startAnimation(this.fabShowAnimation);
        this.cardsButton.startAnimation(this.fabShowAnimation);
        this.addTextButton.setClickable(true);
        this.addLongTextButton.setClickable(true);
        this.wallpaperButton.setClickable(true);
        this.cardsButton.setClickable(true);
        this.menuOpen = true;
        this.hintText.setVisibility(View.VISIBLE);
    }

    /**
     * A level above 0 lays white over the preview with alpha level * 255 / 100, so 50 gives 127. A
     * level of 0 or below lays black only over the image's own pixels: -20 gives alpha 51, and 0
     * gives alpha 0, an unchanged image.
     */
    public PorterDuffColorFilter createBrightnessFilter(int level) {
        int argb;
        if (level > 0) {
            argb = (level * 255) / 100;
            return new PorterDuffColorFilter(Color.argb(argb, 255, 255, 255), PorterDuff.Mode.SRC_OVER);
        }
        argb = (level * -255) / 100;
        return new PorterDuffColorFilter(Color.argb(argb, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Asks only below TIRAMISU; 0 is PackageManager.PERMISSION_GRANTED. onRequestPermissionsResult
     * checks for request code 0.
     */
    public final void requestStoragePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && PermissionChecker.checkSelfPermission(this,"android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            AlertDialog.Builder ab = new AlertDialog.Builder(this);
            ab.setMessage(getString(R.string.storage_permission_message)).setCancelable(false).setPositiveButton(getString(R.string.ok_action), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    PermissionRequester.requestPermissions(GreetingsActivity.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 0);
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                    }
                }
            });
            AlertDialog exitDialog = ab.create();
            exitDialog.setTitle(getString(R.string.storage_permission_title));
            try {
                exitDialog.show();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Ends any editing: hides the save panel, the active card's handles and highlight, and every
     * visible panel inside editPanel. It sets activeCard to null, so callers that select a card
     * must assign activeCard after calling it.
     */
    public final void closeEditing() {
        if (this.toolsVisible) {
            this.toolsVisible = false;
            this.saveButtonsPanel.setVisibility(View.GONE);
        }
        if (this.editing) {
            if (this.activeCard != null) {
                this.activeCard.getChildAt(1).setVisibility(View.GONE);
                this.activeCard.getChildAt(2).setVisibility(View.GONE);
                this.activeCard.getChildAt(0).setBackgroundColor(0);
            }
            for (int i = 0; i < this.editPanel.getChildCount(); i++) {
                // Visibility 0 is View.VISIBLE, so only shown panels slide out.
                if (this.editPanel.getChildAt(i).getVisibility() == 0) {
                    this.editPanel.getChildAt(i).setVisibility(View.GONE);
                    this.editPanel.getChildAt(i).startAnimation(this.toolsSlideOutAnimation);
                }
            }
            this.activeCard = null;
            this.editing = false;
            hideKeyboard();
        }
    }

    /**
     * Copies the whole file in one channel transfer and overwrites any existing destination. The
     * streams close even when the copy throws.
     */
    public void copyFile(File src, File dst) throws IOException {
        try (FileInputStream inStream = new FileInputStream(src);
             FileOutputStream outStream = new FileOutputStream(dst)) {
            FileChannel inChannel = inStream.getChannel();
            FileChannel outChannel = outStream.getChannel();
            inChannel.transferTo(0, inChannel.size(), outChannel);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back closes the menu first, then ends editing, and only then leaves the screen.
        if (this.menuOpen) {
            toggleMenu();
        } else if (this.editing) {
            closeEditing();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UiModeManager uiModeManager = (UiModeManager) getSystemService("uimode");
        // Mode type 4 is UI_MODE_TYPE_TELEVISION.
        if (uiModeManager.getCurrentModeType() == 4) {
            Toast.makeText(this, "Unsupported Platform: Tv", Toast.LENGTH_SHORT).show();
            finish();
        }
        setContentView(R.layout.activity_greetings);
        Intent intent = getIntent();
        intent.getAction();
        intent.getType();

        // Text or subject shared into the app becomes cards once the first template background
        // loads.
        if (intent.hasExtra(Intent.EXTRA_TEXT)) {
	        this.sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
        }
	    if (intent.hasExtra(Intent.EXTRA_SUBJECT)) {
		    this.sharedSubject = intent.getStringExtra(Intent.EXTRA_SUBJECT);
	    }

        this.sdCardDir = getExternalFilesDir("TebrikKartlari").getPath();
        this.displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
        // For example, 1080 px at density 3 is 360 dp, class 360. 1600 px at density 2 is 800 dp,
        // class 600.
        if (((float) this.displayMetrics.widthPixels) > 320.0f * this.displayMetrics.density) {
            this.screenWidthClass = 360;
        }
        if (((float) this.displayMetrics.widthPixels) >= this.displayMetrics.density * 600.0f) {
            this.screenWidthClass = 600;
        }
        this.cardSettingsList = new ArrayList<>();
        this.menuButton = (FloatingActionButton) findViewById(R.id.greet_menu_fab);
        this.menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onMenuButtonClick(view);
            }
        });
        this.addTextButton = (FloatingActionButton) findViewById(R.id.greet_add_text_fab);
        this.addTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAddShortTextClick(view);
            }
        });
        this.addLongTextButton = (FloatingActionButton) findViewById(R.id.greet_add_long_text_fab);
        this.addLongTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAddLongTextClick(view);
            }
        });
        this.wallpaperButton = (FloatingActionButton) findViewById(R.id.greet_wallpaper_fab);
        this.wallpaperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onShowEditPanelClick(view);
            }
        });
        this.cardsButton = (FloatingActionButton) findViewById(R.id.greet_cards_fab);
        this.cardsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onOpenCardsClick(view);
            }
        });
        this.fabShowAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_open);
        this.fabHideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_close);
        this.menuOpenAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_forward);
        this.menuCloseAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_backward);
        this.toolsSlideInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.tools_slide_in);
        this.toolsSlideOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.tools_slide_out);
        // The palette order matters: entry 0 is white and gets the outline in ColorAdapter.
        this.colorValues = new ArrayList<>();
        this.colorValues.add(Color.parseColor("#FFFFFF"));
        this.colorValues.add(Color.parseColor("#C0C0C0"));
        this.colorValues.add(Color.parseColor("#808080"));
        this.colorValues.add(Color.parseColor("#000000"));
        this.colorValues.add(Color.parseColor("#FF0000"));
        this.colorValues.add(Color.parseColor("#800000"));
        this.colorValues.add(Color.parseColor("#FFFF00"));
        this.colorValues.add(Color.parseColor("#808000"));
        this.colorValues.add(Color.parseColor("#00FF00"));
        this.colorValues.add(Color.parseColor("#008000"));
        this.colorValues.add(Color.parseColor("#00FFFF"));
        this.colorValues.add(Color.parseColor("#008080"));
        this.colorValues.add(Color.parseColor("#0000FF"));
        this.colorValues.add(Color.parseColor("#000080"));
        this.colorValues.add(Color.parseColor("#FF00FF"));
        this.colorValues.add(Color.parseColor("#800080"));
        this.charItems = new ArrayList<>();
        // Code points i + 33 give 33..125, skipping 92, 96 and 124. This leaves 90 entries shown
        // in glyphFont by CharAdapter.
        for (int i = 0; i < 93; i++) {
            if (i != 59 && i != 63 && i != 91) {
                this.charItems.add(String.valueOf(Character.toChars(i + 33)));
            }
        }
        this.glyphFont = FontLoader.loadFont(R.font.greeting_font_04, this);
        // Each font load has its own try, so a failure leaves that entry's typeface null while the
        // list still holds all ten names.
        this.fontItems = new ArrayList<>();
        FontItem fontItem = new FontItem();
        try {
            fontItem.setTypeface(FontLoader.loadFont(R.font.greeting_font_0f, this));
        } catch (Exception e) {
        }
        fontItem.setName("Roboto");
        this.fontItems.add(fontItem);

        FontItem fontItem3 = new FontItem();
        try {
            fontItem3.setTypeface(FontLoader.loadFont(R.font.greeting_font_16, this));
        } catch (Exception e) {
        }
        fontItem3.setName("Satisfy");
        this.fontItems.add(fontItem3);

        FontItem fontItem5 = new FontItem();
        try {
            fontItem5.setTypeface(FontLoader.loadFont(R.font.greeting_font_03, this));
        } catch (Exception e) {
        }
        fontItem5.setName("Dancing Script");
        this.fontItems.add(fontItem5);

        FontItem fontItem6 = new FontItem();
        try {
            fontItem6.setTypeface(FontLoader.loadFont(R.font.greeting_font_08, this));
        } catch (Exception e) {
        }
        fontItem6.setName("Lobster");
        this.fontItems.add(fontItem6);

        FontItem fontItem7 = new FontItem();
        try {
            fontItem7.setTypeface(FontLoader.loadFont(R.font.greeting_font_02, this));
        } catch (Exception e) {
        }
        fontItem7.setName("CantoraOne");
        this.fontItems.add(fontItem7);

        FontItem fontItem8 = new FontItem();
        try {
            fontItem8.setTypeface(FontLoader.loadFont(R.font.greeting_font_06, this));
        } catch (Exception e) {
        }
        fontItem8.setName("Kanit");
        this.fontItems.add(fontItem8);

        FontItem fontItem9 = new FontItem();
        try {
            fontItem9.setTypeface(FontLoader.loadFont(R.font.greeting_font_05, this));
        } catch (Exception e) {
        }
        fontItem9.setName("Great Vibes");
        this.fontItems.add(fontItem9);

        FontItem fontItem10 = new FontItem();
        try {
            fontItem10.setTypeface(FontLoader.loadFont(R.font.greeting_font_0b, this));
        } catch (Exception e) {
        }
        fontItem10.setName("Merrie Weather");
        this.fontItems.add(fontItem10);

        FontItem fontItem11 = new FontItem();
        try {
            fontItem11.setTypeface(FontLoader.loadFont(R.font.greeting_font_11, this));
        } catch (Exception e) {
        }
        fontItem11.setName("RobotoSlap");
        this.fontItems.add(fontItem11);

        FontItem fontItem12 = new FontItem();
        try {
            fontItem12.setTypeface(FontLoader.loadFont(R.font.greeting_font_01, this));
        } catch (Exception e) {
        }
        fontItem12.setName("Bebas");
        this.fontItems.add(fontItem12);


        this.fontPickerView = (TwoWayView) findViewById(R.id.greet_font_picker);
        this.colorPickerView = (TwoWayView) findViewById(R.id.listView);

        // The pickers start with the palette and the font list. bindCardSettings later swaps the
        // font picker to glyphs for bold cards.
        this.colorPickerView.setAdapter(new ColorAdapter(getApplicationContext(), this.colorValues));
        this.fontPickerView.setAdapter(new FontAdapter(getApplicationContext(), this.fontItems));
        this.canvas = (RelativeLayout) findViewById(R.id.greet_canvas);
        this.editPanel = (LinearLayout) findViewById(R.id.greet_edit_panel);
        // The preview and the canvas both take the full screen width and half its height. Card
        // margins and the saved image use that area.
        this.previewImage = (ImageView) this.canvas.findViewById(R.id.image_icon);
        RelativeLayout.LayoutParams ılp = (RelativeLayout.LayoutParams) this.previewImage.getLayoutParams();
        ılp.width = this.displayMetrics.widthPixels;
        ılp.height = this.displayMetrics.heightPixels / 2;
        this.previewImage.setLayoutParams(ılp);
        RelativeLayout.LayoutParams compRelLayParams = (RelativeLayout.LayoutParams) this.canvas.getLayoutParams();
        compRelLayParams.width = this.displayMetrics.widthPixels;
        compRelLayParams.height = this.displayMetrics.heightPixels / 2;
        this.canvas.setLayoutParams(compRelLayParams);
        this.previewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPreviewClick(view);
            }
        });
        // The picker and tools panels sit inside editPanel, which closeEditing hides child by
        // child.
        this.pickerPanel = (LinearLayout) this.editPanel.findViewById(R.id.greet_picker_panel);
        this.toolsPanel = (LinearLayout) this.editPanel.findViewById(R.id.greet_tools_panel);
        this.hintText = (TextView) findViewById(R.id.greet_hint);
        this.hintText.setVisibility(View.GONE);
        this.hintText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onHideMenuClick(view);
            }
        });
        this.textSizeSeekBar = (SeekBar) this.editPanel.findViewById(R.id.greet_text_size);
        // bindCardSettings replaces this max of 60 with 50 or 170 before a card uses the bar.
        this.textSizeSeekBar.setMax(60);
        this.shadowSeekBar = (SeekBar) this.editPanel.findViewById(R.id.greet_shadow);
        this.shadowSeekBar.setMax(25);
        this.alphaSeekBar = (SeekBar) this.editPanel.findViewById(R.id.greet_alpha);
        this.alphaSeekBar.setMax(255);
        this.blurSeekBar = (SeekBar) this.editPanel.findViewById(R.id.greet_blur);
        this.blurSeekBar.setMax(25);
        this.brightnessSeekBar = (SeekBar) this.editPanel.findViewById(R.id.greet_brightness);
        this.brightnessSeekBar.setMax(100);
        // Starting values are set before the listeners are attached at the end of onCreate, so no
        // callback fires for them.
        this.brightnessSeekBar.setProgress(this.brightnessLevel);
        this.blurSeekBar.setProgress(this.blurLevel);
        this.resetButton = (Button) findViewById(R.id.greet_reset_button);
        this.resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onResetClick(view);
            }
        });
        // The progress stays up until message 1, which follows a template download or a saved card
        // opened for editing.
        showProgress();
        this.blurSeekBar.setOnSeekBarChangeListener(this.blurSeekbarListener);
        this.brightnessSeekBar.setOnSeekBarChangeListener(this.brightnessSeekListener);
        // The first dialog cannot be cancelled, and back closes the activity, so the editor is
        // entered only by picking a card.
        showCardsDialog(true);
        // The save panel starts hidden; onToggleToolsClick shows it.
        this.saveButtonsPanel = (LinearLayout) findViewById(R.id.greet_save_panel);
        this.saveButtonsPanel.setVisibility(View.GONE);
        ImageView shiftReset = (ImageView) findViewById(R.id.greet_shift_reset);
        Button buttonSaveCard = (Button) this.saveButtonsPanel.findViewById(R.id.greet_save_share);
        Button buttonSaveCardStrict = (Button) this.saveButtonsPanel.findViewById(R.id.greet_save);
        buttonSaveCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSaveCardClick(view);
            }
        });
        buttonSaveCardStrict.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSaveCardStrictClick(view);
            }
        });
        shiftReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onToggleToolsClick(view);
            }
        });
        requestStoragePermission();

    }

    @Override
    public void onDestroy() {
        System.gc();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 0 from requestStoragePermission is handled. A denied or empty result
        // shows a toast, and the editor stays open.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 0) {
            return;
        }
        if (grantResults.length != 1 || grantResults[0] != 0) {
            try {
	            Toast.makeText(this, "Security Exception Please Permit App to Write External Storage", Toast.LENGTH_LONG).show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Renders the canvas into lastcreate.jpg and returns its absolute path, or null when writing
     * fails. closeEditing runs first so the handles and the editing highlight do not appear in the
     * image.
     */
    public final String renderCardToFile() {
    	closeEditing();
    	canvas.invalidate();
        // The bitmap matches the canvas on screen: full width by half height.
        Bitmap bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        // This local Canvas hides the canvas field, so the layout is reached through this.canvas.
        Canvas canvas = new Canvas(bitmap);
        this.canvas.draw(canvas);
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        // The logo side is one twenty-second of the width. At 1080 px that gives 49 px, drawn 49
        // px from the left and 98 px above the bottom.
        Bitmap logoScaled = Bitmap.createScaledBitmap(logo, bitmap.getWidth() / 22, bitmap.getWidth() / 22, false);
        // Stamp the app logo in the lower left corner
        canvas.drawBitmap(logoScaled, (float) (canvas.getWidth() / 22), (float) (bitmap.getHeight() - (logoScaled.getWidth() * 2)), null);
        String imgPath = getStorageDir() + "/lastcreate.jpg";
        File fPath = new File(imgPath);
        OutputStream fout = null;
        try {
            // The old file is removed first. On a write failure the partial file is deleted too,
            // so a non-null return names a fully written JPEG.
            if (fPath.exists()) {
                fPath.delete();
            }
            fout = new FileOutputStream(fPath);
            // A false result from compress is turned into an IOException so that the same cleanup
            // runs.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fout)) {
                throw new IOException("compress failed");
            }
            fout.flush();
            fout.close();
            fout = null;
        } catch (IOException e) {
            if (fout != null) {
                try {
                    fout.close();
                } catch (IOException e2) {
                }
            }
            fPath.delete();
            return null;
        }
        return fPath.getAbsolutePath();
    }

    /**
     * Builds a card as a RelativeLayout holding the text, delete button and resize handle at
     * indexes 0, 1 and 2, adds it on top of the canvas and selects it. btValue fills a plain
     * card's text and is ignored for bold cards; empty or null gives the default greeting text.
     */
    public final void addTextCard(final CardSettings cardSettings, String btValue) {
        closeEditing();
        this.editing = true;
        RelativeLayout card = new RelativeLayout(getApplicationContext());
        // The view id equals the settings id, so selectCardView can find the card with
        // canvas.findViewById.
        card.setId(cardSettings.getId());
        card.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams injectedViewParams = null;
        if (cardSettings.isBold()) {
            // The width is two thirds of the screen. At 1080 px the width is 720, a bold card's
            // left margin is 540 - 216 = 324, and a plain card's is 540 - 360 = 180, which centres
            // it. Both start one sixth of the screen height down.
            injectedViewParams = new RelativeLayout.LayoutParams((int) (((double) this.displayMetrics.widthPixels) / 1.5d), -2);
            injectedViewParams.setMargins((this.displayMetrics.widthPixels / 2) - (this.displayMetrics.widthPixels / 5), this.displayMetrics.heightPixels / 6, 0, 0);
        } else {
            injectedViewParams = new RelativeLayout.LayoutParams((int) (((double) this.displayMetrics.widthPixels) / 1.5d), -2);
            injectedViewParams.setMargins((this.displayMetrics.widthPixels / 2) - (injectedViewParams.width / 2), this.displayMetrics.heightPixels / 6, 0, 0);
        }
        // 0 is LAYOUT_DIRECTION_LTR, so the left margin keeps its meaning under right-to-left
        // locales.
        injectedViewParams.setLayoutDirection(0);
        card.setLayoutParams(injectedViewParams);
        // An EditText lets a plain card be typed into in place.
        EditText textView = new EditText(getApplicationContext());
        if (cardSettings.isBold()) {
            textView.setText(this.charItems.get(0), TextView.BufferType.SPANNABLE);
            // A null key listener keeps the glyph card from being typed into.
            textView.setKeyListener(null);
            textView.setTypeface(this.glyphFont);
        } else {
            textView.setText(TextUtils.isEmpty(btValue) ? getString(R.string.greeting_default_text) : StringUtils2.concat("", btValue), TextView.BufferType.SPANNABLE);
        }
        textView.setRawInputType(InputType.TYPE_CLASS_TEXT);
        textView.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        ViewGroup.MarginLayoutParams textParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setTextColor(Color.WHITE);
        // This is the same translucent highlight that selectCardView sets and closeEditing clears.
        textView.setBackgroundColor(Color.parseColor("#40000000"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) (cardSettings.isBold() ? cardSettings.getSize() + 30 : cardSettings.getSize() + 5));
        textView.setGravity(Gravity.CENTER);
        textView.setEllipsize(null);
        textView.setSingleLine(false);
        textView.setOnTouchListener(this.moveCardListener);
        if (cardSettings.isBold()) {
            // Bold glyphs get no padding; plain text gets 5 dp on every side.
            textView.setPadding(0, 0, 0, 0);
        } else {
            int padding = (int) (5.0f * this.displayMetrics.density);
            textView.setPadding(padding, padding, padding, padding);
        }
        textView.setLayoutParams(textParams);
        // 18 dp side margins leave room for the 36 dp handles at the card's edges.
        int injectedViewMarginH = (int) (18.0f * this.displayMetrics.density);
        textParams.setMargins(injectedViewMarginH, 0, injectedViewMarginH, 0);
        card.addView(textView, 0);
        Button deleteButton = new Button(card.getContext());
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams((int) this.displayMetrics.density * 36, (int) this.displayMetrics.density * 36);
        // Rule 9 is ALIGN_PARENT_LEFT and rule 15 is CENTER_VERTICAL.
        buttonParams.addRule(9, -1);
        buttonParams.addRule(15, -1);
        deleteButton.setBackgroundResource(R.drawable.card_delete);
        deleteButton.setOnClickListener(this.deleteCardClick);
        deleteButton.setLayoutParams(buttonParams);
        deleteButton.bringToFront();
        card.addView(deleteButton, 1);
        Button resizeButton = new Button(card.getContext());
        RelativeLayout.LayoutParams rBParams = new RelativeLayout.LayoutParams((int) this.displayMetrics.density * 36, (int) this.displayMetrics.density * 36);
        rBParams.addRule(15, -1);
        resizeButton.setBackgroundResource(R.drawable.card_resize);
        resizeButton.setOnTouchListener(this.resizeCardListener);
        resizeButton.setLayoutParams(rBParams);
        // The rule is added to the same params object already set on the button, so it still
        // applies at layout.
        rBParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        card.addView(resizeButton, 2);
        card.setTag(cardSettings);
        // The card goes at the end of the child list so it draws above the preview and older
        // cards.
        this.canvas.addView(card, this.canvas.getChildCount());
        this.activeCard = card;
        this.cardSettingsList.add(cardSettings);
        // Also shows the picker panel with this card's values.
        bindCardSettings(cardSettings);
    }

    /**
     * Shows the full-screen card picker and starts loading the grid. refreshCards runs before
     * gridViewOfCards is assigned, but the grid is bound only when message 0 is handled on the UI
     * thread, after this method returns.
     */
    public final void showCardsDialog(final boolean doNew) {
        refreshCards();
        this.cardsDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        this.cardsDialog.setContentView(R.layout.greeting_cards_dialog);
        this.gridViewOfCards = (GridView) this.cardsDialog.findViewById(R.id.greet_cards_grid);
        // The column width equals the saved thumbnail size, so one tile fills one column.
        this.gridViewOfCards.setColumnWidth((int) (this.screenWidthClass == 320 ? 152.0f * this.displayMetrics.density : 172.0f * this.displayMetrics.density));
        // true ^ doNew is !doNew, so only the startup dialog refuses to cancel.
        this.cardsDialog.setCancelable(true ^ doNew);
        TextView myCardsButton = (TextView) this.cardsDialog.findViewById(R.id.info_text);
        myCardsButton.setClickable(true);
        myCardsButton.setPaintFlags(myCardsButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        myCardsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLocalCards = true;
                // Clearing the adapter empties the grid until the reload posts message 0.
                gridViewOfCards.setAdapter(null);
                refreshCards();
            }
        });
        TextView templatesButton = (TextView) this.cardsDialog.findViewById(R.id.txt_title);
        templatesButton.setClickable(true);
        templatesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLocalCards = false;
                gridViewOfCards.setAdapter(null);
                refreshCards();
            }
        });
        try {
            this.cardsDialog.show();
        } catch (Exception cEx) {
        }
        this.cardsDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                // In the startup dialog, back closes the activity because no background has been
                // chosen. Returning false still lets the dialog handle the key.
                if (doNew && keyCode == KeyEvent.KEYCODE_BACK) {
                    try {
                        cardsDialog.dismiss();
                    } catch (Exception e) {
                    }
                    finish();
                }
                return false;
            }
        });
    }

    /**
     * Runs on a worker thread. The server is asked which image size fits this screen, quotes are
     * stripped from the answer, and the file is downloaded into cache/wp/temp.tmp. A failed
     * download deletes temp.tmp, so no earlier background is taken for this one. Errors are
     * swallowed.
     */
    public final void downloadWallpaper(int itemId) {
        try {
            String CACHE_DIR = getCacheDir() + "/wp";
            File CACHE_DIR_FILE = new File(CACHE_DIR);
            // mkdir makes only the last folder; the cache dir itself already exists.
            if (!CACHE_DIR_FILE.exists()) {
                CACHE_DIR_FILE.mkdir();
            }

            HashMap<String, String> params = new HashMap<>();
            params.put("orginalSize",this.displayMetrics.widthPixels + "x" + this.displayMetrics.heightPixels);
            String availableSize = PrayerService.sendRequest("multimedia", "3.0", "wallpaper/availablesize", "GET", null, params, null, 0L, false, false, false).replace("\"","");
            // For item 42 and a size reply A, the file fetched is A_42.jpg in the server
            // wallpapers folder.
            if (!AppUtils.downloadFile(AppUtils.getServerProtocol() + AppUtils.getServerHost() + AppUtils.getServerPath() + "/wallpapers/" + availableSize + "_" + itemId + ".jpg", getCacheDir() + "/wp/temp.tmp")) {
                new File(CACHE_DIR, "temp.tmp").delete();
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Marks the card with this id as active, shows its handles and highlight, and rebinds the
     * controls to its settings. When no settings match, the handles still show and the controls
     * are left as they were.
     */
    public final void selectCardView(int id) {
        closeEditing();
        this.editing = true;
        CardSettings cs = null;
        for (int i = 0; i < this.cardSettingsList.size(); i++) {
            if (this.cardSettingsList.get(i).getId() == id) {
                cs = this.cardSettingsList.get(i);
                break;
            }
        }
        this.activeCard = (RelativeLayout) this.canvas.findViewById(id);
        this.activeCard.getChildAt(1).setVisibility(View.VISIBLE);
        this.activeCard.getChildAt(2).setVisibility(View.VISIBLE);
        this.activeCard.getChildAt(0).setBackgroundColor(Color.parseColor("#40000000"));
        if (cs != null) {
            bindCardSettings(cs);
        }
    }

    /**
     * Returns the folder for saved cards. Each call creates it, with mycards and thumbs subfolders
     * and a .nomedia file in each, where missing. Errors while creating are ignored, and the path
     * is still returned.
     */
    public final String getStorageDir() {
        String storageDir;
        // "mounted" is Environment.MEDIA_MOUNTED.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            storageDir = this.sdCardDir;
        } else {
            storageDir = getFilesDir() + "/multimedia";
        }

        try {
            File multimedia = new File(storageDir);
            if (!multimedia.exists()) {
                multimedia.mkdirs();
            }
            File myCardsDir = new File(storageDir + "/mycards");
            if (!myCardsDir.exists()) {
                myCardsDir.mkdirs();
            }
            File myCardsNomedia = new File(storageDir + "/mycards/.nomedia");
            if (!myCardsNomedia.exists()) {
                myCardsNomedia.createNewFile();
            }
            File thumbsDir = new File(storageDir + "/thumbs");
            if (!thumbsDir.exists()) {
                thumbsDir.mkdirs();
            }
            File thumbsNomedia = new File(storageDir + "/thumbs/.nomedia");
            if (!thumbsNomedia.exists()) {
                thumbsNomedia.createNewFile();
            }

        } catch (Exception e) {
        }

        return storageDir;
    }

    /**
     * Opens a share chooser for the image with fixed text and subject. From Android N, a file URI
     * passed to another app throws FileUriExposedException, so a FileProvider content URI with a
     * read grant is used there.
     */
    public final void shareImage(String imgPath) {
        final Intent share = new Intent("android.intent.action.SEND");
        share.setType("image/*");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.draverio.ezanvakti.provider", new File(imgPath)));
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imgPath)));
        }

        share.putExtra(Intent.EXTRA_TEXT, "#sampleapp http://sampleapp.example/dl " + getString(R.string.brand_name));
		share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.brand_name));

        // Request code 0; onActivityResult only passes the result on to the superclass.
        startActivityForResult(Intent.createChooser(share, "Share"), 0);
    }

    /**
     * Hides the soft keyboard and moves focus to the canvas, so no card text keeps the cursor.
     * When nothing has focus, a new detached view stands in for the focused one.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService("input_method");
        View view = getCurrentFocus();
        if (view == null) {
            view = new View(getApplicationContext());
        }
        view.clearFocus();
	    canvas.requestFocus();
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
