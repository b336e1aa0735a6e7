/*
 * Builds the reader page's verse rows from Verse objects and from display settings held on the
 * reader fragment. getView reuses the row layout, and if a verse's translations are not loaded yet
 * it fills only the Arabic title and posts a RowRefresher, which loads them and then calls
 * bindRow. bindRow rebuilds the translation column, the word boxes, the note and range marks, the
 * playback highlight or cursor, and the surah header, while bindTitle sets the tajweed-coloured
 * verse text. Binding also writes cursor state such as animators, word index and highlightVerse
 * back onto the fragment.
 */
package app.quran.ui2;

import com.draverio.ezanvakti.R;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.JustifyContent;
import com.draverio.ezanvakti.kuran.CepMainActivity;
import com.draverio.ezanvakti.kuran.CustomTypefaceSpan;
import com.draverio.ezanvakti.kuran.ui.AutoResizeTextView;

import model.SearchHit;
import model.Surah;
import model.Verse;
import text.ArabicTextUtil;
import app.quran2.TajweedColorizer;

import java.util.ArrayList;
import java.util.Random;

// Adapter for the verse rows of the reader page.
public final class VerseListAdapter extends ArrayAdapter {
    /**
     * Fragment that supplies fonts, sizes, colours, modes and playback state; bindRow also writes
     * cursor state back to it.
     */
    public final KuranPageFragment reader;
    /**
     * Raw list of Verse objects, cast at each use; the same list is handed to the ArrayAdapter
     * base.
     */
    public final ArrayList verses;
    public final LayoutInflater inflater;
    /**
     * Ten marker colours, from which pickColor draws at random for the word boxes.
     */
    public final int[] colors;
    public final Typeface typeface;
    /**
     * Colour returned by the previous pickColor call; it starts at 0, so the first pick is
     * compared with 0.
     */
    public int lastColor;

    public VerseListAdapter(KuranPageFragment reader, CepMainActivity activity, ArrayList verses) {
        // Resource id 0 is passed because getView inflates its own row layout.
        super(activity, 0, verses);
        this.reader = reader;
        colors = new int[]{reader.getResources().getColor(R.color.quran_marker_d), reader.getResources().getColor(R.color.quran_marker_j),
                reader.getResources().getColor(R.color.quran_marker_g), reader.getResources().getColor(R.color.quran_marker_h),
                reader.getResources().getColor(R.color.quran_marker_i), reader.getResources().getColor(R.color.quran_marker_e),
                reader.getResources().getColor(R.color.quran_marker_c), reader.getResources().getColor(R.color.quran_marker_a),
                reader.getResources().getColor(R.color.quran_marker_b), reader.getResources().getColor(R.color.quran_marker_f)};
        lastColor = 0;
        this.verses = verses;
        // Inflater obtained from the fragment's activity by the system service name
        // "layout_inflater".
        inflater = (LayoutInflater) reader.activityRef().getSystemService("layout_inflater");
        typeface = Typeface.DEFAULT;
    }

    @Override
    public final int getCount() {
        // Single-verse mode reports one row, so only position 0 of the list is shown.
        if (reader.showSingleVerse) {
            return 1;
        }
        return verses.size();
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old contents; bindRow clears or resets each part it fills.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_verse, null);
        }

        // Translations of this verse not loaded yet: show the verse text now, bind the rest once loaded
        if (((Verse) verses.get(position)).translations.size() != reader.quranRepository.translations.size()) {
            bindTitle((TextView) convertView.findViewById(R.id.verseTitleBar).findViewById(R.id.dateText), position);
            // A Handler built without arguments uses the calling thread's looper, so the refresh
            // runs after this getView has returned.
            new Handler().post(new RowRefresher(this, position, convertView));
            return convertView;
        }

        bindRow(position, convertView);
        return convertView;
    }

    public final void bindRow(int position, View convertView) {
        // All binding sits inside one try, so an exception stops it partway and leaves the rest of
        // the row as it was, possibly showing a recycled verse.
        try {
            final RelativeLayout v = (RelativeLayout) convertView.findViewById(R.id.verseTitleBar);
            final LinearLayout ll = (LinearLayout) v.findViewById(R.id.right_layout);
            ll.setBackgroundColor(Color.TRANSPARENT);
            TextView tt = (TextView) v.findViewById(R.id.dateText);
            bindTitle(tt, position);

            // The column's children are created anew on every bind, so without this clear a
            // recycled row would stack old translations under the new ones.
            ll.removeAllViews();

            RelativeLayout.LayoutParams params =
                    (RelativeLayout.LayoutParams) ll.getLayoutParams();
            if (!((Verse) verses.get(position)).translations.isEmpty()) {
                // Pulls the column up by one main font size in pixels; for example size 18 at
                // density 2 gives a top margin of -36.
                params.setMargins(0, (int) (-reader.fontSizeMain * reader.density), 0, 0);
            }
            ll.setLayoutParams(params);
            // Hidden by default; only the display mode 0 cursor branch below shows it again.
            convertView.findViewById(R.id.cursorImage).setVisibility(View.GONE);

            // Surah name and verse number above the translations
            if (!((Verse) verses.get(position)).translations.isEmpty()) {
                TextView tv = new TextView(ll.getContext());
                // The header uses two thirds of the main size (18sp gives 12sp), with a top margin
                // of half the translation size in pixels.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        reader.fontSizeMain * 2.0F / 3.0F);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin =
                        (int) (reader.density * reader.fontSizeTranslation / 2.0F);
                tv.setLayoutParams(layoutParams);
                tv.setTextColor(reader.textColor);
                tv.setPadding((int) (reader.density * 5.0F), 0, 0, 0);
                // Surah numbers are 1-based, so surah 2 reads index 1; ayah 255 then gives the
                // name followed by " 255". Without surahInfos the line stays empty but is still
                // added.
                if (reader.surahInfos != null) {
                    tv.setText(((Surah) reader.surahInfos.get(
                            ((Verse) verses.get(position)).surah - 1)).name + " "
                            + String.format("%d", Integer.valueOf(((Verse) verses.get(position)).ayah)));
                }
                // A sajda verse gets the extra label, and red text replaces the text colour set
                // above.
                if (((Verse) verses.get(position)).sajda) {
                    tv.setText(tv.getText().toString() + " " + reader.getString(R.string.sajda_verse));
                    tv.setTextColor(Color.RED);
                }
                tv.setGravity(Gravity.CENTER);
                tv.setTypeface(typeface);
                ll.addView(tv);
            }
            // One name line and one text line per translation
            for (int i = 0; i < ((Verse) verses.get(position)).translations.size(); i++) {
                TextView tv = new TextView(ll.getContext());
                // The translator name line uses three quarters of the main size.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        reader.fontSizeMain * 3.0F / 4.0F);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                tv.setLayoutParams(layoutParams);
                try {
                    // The name is looked up through the hit's translationIndex; a bad index is
                    // caught and leaves the name line blank.
                    String sName = reader.surahNames[((SearchHit) ((Verse) verses.get(position)).translations.get(i)).translationIndex];
                    // Text from the first "(" onward is dropped, so "Name (note)" becomes "Name ".
                    // A "(" at index 0 is kept, because the check needs a position above 0.
                    if (sName.indexOf("(") > 0) {
                        sName = sName.substring(0, sName.indexOf("("));
                    }
                    tv.setText(sName);
                } catch (Exception e) {
                }
                tv.setTextColor(reader.textColor);
                int pad = (int) (reader.density * 5.0F);
                tv.setPadding(pad, 0, pad, 0);
                ll.addView(tv);
                TextView tv2 = new TextView(ll.getContext());
                tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        reader.fontSizeMain);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                tv2.setLayoutParams(layoutParams2);
                // The translation text is parsed as HTML, so any tags in it turn into styling.
                tv2.setText(Html.fromHtml(((SearchHit) ((Verse) verses.get(position)).translations.get(i)).text,
                        Html.FROM_HTML_MODE_LEGACY));
                // Only translation index 10 under locale ids 4 or 6 gets the fragment's font;
                // every other line gets the default typeface through null.
                tv2.setTypeface(
                        ((SearchHit) ((Verse) verses.get(position)).translations.get(i)).translationIndex == 10
                                && (reader.localeId == 4 || reader.localeId == 6)
                                ? reader.fontTypeface : null);
                tv2.setTextColor(reader.textColor);
                int pad2 = (int) (reader.density * 5.0F);
                tv2.setPadding(pad2, 0, pad2, 0);
                ll.addView(tv2);
            }

            // Word-by-word boxes: Arabic word above its meaning
            if (!((Verse) verses.get(position)).words.isEmpty()) {
                FlexboxLayout tempBox = new FlexboxLayout(ll.getContext());
                LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                tempBox.setLayoutParams(layoutParams3);
                int pad3 = (int) (reader.density * 5.0F);
                tempBox.setPadding(pad3, 0, pad3, 0);
                // Boxes run in a row and wrap onto a new line when the row is full.
                tempBox.setFlexDirection(FlexDirection.ROW);
                tempBox.setFlexWrap(FlexWrap.WRAP);
                tempBox.setJustifyContent(JustifyContent.FLEX_START);

                for (int i = 0; i < ((Verse) verses.get(position)).words.size(); i++) {
                    TextView searchWordView = new TextView(ll.getContext());
                    searchWordView.setGravity(Gravity.CENTER);
                    searchWordView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                            reader.fontSizeMain);
                    int pad4 = (int) (reader.density * 5.0F);
                    searchWordView.setPadding(pad4, pad4, pad4, 0);
                    // Each box holds the Arabic word in the Arabic font at 1.75x, a newline, then
                    // its meaning.
                    SpannableStringBuilder span = new SpannableStringBuilder(((SearchHit) ((Verse) verses.get(position)).words.get(i)).arabic);
                    int length = span.length();
                    span.setSpan(new CustomTypefaceSpan("", reader.arabicFont), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    span.setSpan(new RelativeSizeSpan(1.75f), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    span.append("\n").append(((SearchHit) ((Verse) verses.get(position)).words.get(i)).text);
                    // These spans start at the old length, so they cover the newline and the
                    // meaning, which gets the default font at half size, and leave the Arabic word
                    // alone.
                    span.setSpan(new CustomTypefaceSpan("", Typeface.DEFAULT), length, span.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    span.setSpan(new RelativeSizeSpan(0.5f), length, span.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    // A colour is drawn per box, so two neighbouring boxes never share one.
                    searchWordView.setTextColor(pickColor());
                    searchWordView.setText(span);

                    tempBox.addView(searchWordView);
                }

                ll.addView(tempBox);
            }

            final TextView counterTv = (TextView) v.findViewById(R.id.txt_title);
            // The checks run in order and the first match wins: a note outranks range marking, and
            // range marking outranks sajda marking, so a sajda verse with a note gets only the
            // note colour.
            if (!TextUtils.isEmpty(((Verse) verses.get(position)).getNote())) {
                counterTv.setBackgroundColor(Color.parseColor("#2097FF0A"));
            } else if (((Verse) verses.get(position)).inRange && reader.isOnlineHatim) {
                counterTv.setBackgroundColor(Color.parseColor("#190029fa"));
                counterTv.setTextColor(Color.parseColor("#261e00f8"));
            } else if (((Verse) verses.get(position)).inRange && (reader.isAsirMode || reader.memorizationMode)) {
                counterTv.setBackgroundColor(Color.parseColor("#190029fa"));
                counterTv.setText("");
                counterTv.setTextColor(Color.parseColor("#261e00f8"));
            } else if (((Verse) verses.get(position)).sajda) {
                counterTv.setBackgroundColor(Color.parseColor("#19fa0000"));
                counterTv.setTextColor(Color.parseColor("#26f70202"));
            } else {
                // A plain verse gets a clear background and empty counter text, which undoes what
                // a recycled row showed.
                counterTv.setBackgroundColor(Color.TRANSPARENT);
                counterTv.setText("");
            }

            // Whether the playback cursor follows this row, or the basmala gets highlighted instead
            boolean followCursor = false;
            boolean highlightBasmala = false;
            try {
                // The basmala case is chosen when the current verse is ayah 1 and the player's
                // duration divides evenly by 1000, such as 5000 but not 5123. A null current verse
                // or player lands in the catch.
                if (reader.currentVerse.ayah == 1
                        && reader.audioPlayer.getDuration() % 1000 == 0) {
                    highlightBasmala = true;
                } else {
                    // Otherwise the cursor follows only a selected row with arrowFollowing on,
                    // scriptChoice not 1 and segments present on the current verse.
                    followCursor = ((Verse) verses.get(position)).selected && reader.arrowFollowing
                            && reader.scriptChoice != 1 && !reader.currentVerse.segments.isEmpty();
                }
            } catch (Exception e) {
                // both flags stay off
            }

            // Display mode 0 moves the arrow image over the words, while mode 4 highlights the
            // words in place.
            if (followCursor && reader.arrowFollowing && reader.displayMode == 0) {
                reader.cursorImage = (ImageView) convertView.findViewById(R.id.cursorImage);
                reader.cursorImage.setVisibility(View.VISIBLE);

                reader.wordIndex = 0;
                reader.lastWordX = 0;
                // Listeners are removed before cancel, so cancelling the old animation does not
                // run its cancel or end callbacks.
                if (reader.cursorAnimator != null) {
                    reader.cursorAnimator.removeAllListeners();
                    reader.cursorAnimator.cancel();
                }
                reader.cursorAnimator = null;
                // Records the current verse as highlightVerse and tags the title with its id
                // before moving the cursor.
                tt.setTag(Integer.valueOf((reader.highlightVerse = reader.currentVerse).id));

                reader.moveCursorToWord(tt);
            } else if (followCursor && reader.arrowFollowing && reader.displayMode == 4) {
                // Same reset as mode 0 but for the word animator; the cursor image stays hidden
                // here.
                reader.wordIndex = 0;
                reader.lastWordX = 0;
                if (reader.wordAnimator != null) {
                    reader.wordAnimator.removeAllListeners();
                    reader.wordAnimator.cancel();
                }
                reader.wordAnimator = null;
                tt.setTag(Integer.valueOf((reader.highlightVerse = reader.currentVerse).id));

                reader.highlightWord(tt);
            } else if (((Verse) verses.get(position)).selected && !highlightBasmala
                    && reader.displayMode < 2) {
                // The highlight goes on the counter when neither flag is set, on the verse text
                // when following without skipCursor, on the translation column when skipCursor is
                // set without following, and on nothing when both are set.
                boolean arrowFollowing = reader.arrowFollowing;
                if (!arrowFollowing && !reader.skipCursor) {
                    // Dark mode uses a fixed translucent colour, otherwise the quran_highlight
                    // resource.
                    counterTv.setBackgroundColor(reader.darkMode ? Color.parseColor("#33FFFFFF") : reader.getResources().getColor(R.color.quran_highlight));
                } else if (arrowFollowing && !reader.skipCursor) {
                    tt.setBackgroundColor(reader.darkMode ? Color.parseColor("#33FFFFFF") : reader.getResources().getColor(R.color.quran_highlight));
                } else if (!arrowFollowing) {
                    ll.setBackgroundColor(reader.darkMode ? Color.parseColor("#33FFFFFF") : reader.getResources().getColor(R.color.quran_highlight));
                }
            } else if (reader.displayMode == 2) {
                // displayMode 2 fades the verses that are not playing
                if (reader.currentVerse != null && reader.currentVerse.selected && !((Verse) verses.get(position)).selected) {
                    convertView.setAlpha(0.25f);
                } else {
                    // Rows return to full opacity when no selected verse is playing or when this
                    // row is the selected one.
                    convertView.setAlpha(1.0f);
                }
            }

            // Surah header on the first verse
            if (((Verse) verses.get(position)).ayah == 1) {
                // The header text comes from quran_surah_headers at surah minus 1, framed by the
                // end and start markers with eight spaces on each side.
                AutoResizeTextView surahName = (AutoResizeTextView) v.findViewById(R.id.info_text);
                surahName.setTypeface(reader.translationFont);
                surahName.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        reader.fontSizeTranslation / 2.0F);
                surahName.setText(reader.endMarker +
                        "        " + reader.getResources().getStringArray(R.array.quran_surah_headers)[((Verse) verses.get(position)).surah - 1] +
                        "        " + reader.startMarker);
                surahName.setVisibility(View.VISIBLE);
                surahName.setTextColor(reader.textColor);

                // The basmala is shown on every first verse except in surahs 1 and 9.
                if (((Verse) verses.get(position)).surah != 1 && ((Verse) verses.get(position)).surah != 9) {
                    TextView basmala = (TextView) v.findViewById(R.id.basmalaText);
                    basmala.setTypeface(reader.arabicFont);
                    basmala.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                            reader.fontSizeTranslation);
                    basmala.setVisibility(View.VISIBLE);
                    basmala.setTextColor(reader.textColor);

                    CharSequence sampleText;
                    // The whole basmala is highlighted only when the basmala case was chosen above
                    // and this row is selected.
                    if (highlightBasmala && ((Verse) verses.get(position)).selected) {
                        SpannableStringBuilder builder = new SpannableStringBuilder(reader.sampleText);
                        builder.setSpan(new BackgroundColorSpan(reader.darkMode ? Color.parseColor("#33FFFFFF") : reader.getResources().getColor(R.color.quran_highlight)), 0, builder.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sampleText = builder;
                    } else {
                        sampleText = reader.sampleText;
                    }
                    basmala.setText(sampleText);
                }
            } else {
                // Hidden for other verses, because a recycled row may still show a header.
                v.findViewById(R.id.info_text).setVisibility(View.GONE);
                v.findViewById(R.id.basmalaText).setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    public final void bindTitle(TextView verseIndexTitle, final int position) {
        // Clears any background an earlier bindRow highlight put on this view.
        verseIndexTitle.setBackgroundColor(Color.TRANSPARENT);
        verseIndexTitle.setTextColor(reader.textColor);
        verseIndexTitle.setTypeface(reader.arabicFont);
        verseIndexTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                reader.fontSizeTranslation);
        // Drop the U+06DE mark from the verse text
        ((Verse) verses.get(position)).text = ((Verse) verses.get(position)).text.replace("\u06DE", "");
        // The ayah number goes through ArabicTextUtil.normalize, and only its first character gets
        // the translation font and a fixed colour.
        SpannableStringBuilder span2 = new SpannableStringBuilder(ArabicTextUtil.normalize(((Verse) verses.get(position)).ayah));
        span2.setSpan(new CustomTypefaceSpan("", reader.translationFont), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        span2.setSpan(new ForegroundColorSpan(Color.parseColor("#aaff0000")), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // The shown text is the tajweed-coloured verse, then a space, then the styled number.
        verseIndexTitle.setText(TajweedColorizer.createColoredText(((Verse) verses.get(position)).text, reader.tajweedSettings, reader.textColor).append(" ").append(span2));

        // Full styled text kept as a tag
        verseIndexTitle.setTag(R.id.playerPlayButton,
                TajweedColorizer.createColoredText(((Verse) verses.get(position)).text, reader.tajweedSettings, reader.textColor).append(" ").append(span2)
        );
    }

    public final int pickColor() {
        Random rand = new Random();
        int colorChosen = colors[rand.nextInt(colors.length)];
        // A repeat of the previous colour triggers another draw through recursion until a
        // different colour comes up.
        if (colorChosen == lastColor) {
            return pickColor();
        } else {
            // Remembered so that the next call, for example for the next word box, cannot return
            // it.
            lastColor = colorChosen;
            return colorChosen;
        }
    }
}
