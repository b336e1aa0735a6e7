/*
 * Marks up Arabic text in a SpannableStringBuilder with foreground colour spans. It first lays one
 * altColor span over the whole text, then adds rule spans over letter groups it finds by comparing
 * each character with the one before it and with the next base letter. The flags in TajweedOptions
 * choose which rules are tried, while pause marks are handled whether or not rules are enabled.
 * The scan edits the text as it goes, inserting spaces before pause marks and swapping some marks
 * past diacritics, so indexes and length shift mid-loop. The helpers find diacritic boundaries and
 * clamp spans, and createColoredText wraps the whole pass in a guard.
 */
package app.quran2;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import model.TajweedOptions;

/**
 * Colors the different kinds of Tajweed rules.
 */
public abstract class TajweedColorizer {
	/**
	 * Each colour is parsed once when the class loads; FIRST_RULE_COLOR and the aliases below
	 * reuse these same values.
	 */
	public static final int QALQALAH_COLOR = Color.parseColor("#dd1976d2");
	public static final int IQLAB_COLOR = Color.parseColor("#dd81623e");
	public static final int IKHFA_COLOR = Color.parseColor("#dde73898");
	public static final int IDGHAM_GHUNNAH_COLOR = Color.parseColor("#dde49b2a");
	public static final int IDGHAM_NOON_COLOR = Color.parseColor("#ddff652d");
	public static final int LAM_COLOR = Color.parseColor("#ddae2771");
	public static final int IKHFA_NOON_COLOR = Color.parseColor("#dd5f9b15");
	public static final int IKHFA_MIM_COLOR = Color.parseColor("#dd547728");
	public static final int IDGHAM_MISLAYN_COLOR = Color.parseColor("#dd7e0c4a");
	public static final int HAMZA_COLOR = Color.parseColor("#dd2DBCA0");
	public static final int MADD_MUNFASIL_COLOR = Color.parseColor("#dd5E93F5");
	public static final int MADD_LAZIM_COLOR = Color.parseColor("#dd964ADE");
	public static final int SILENT_LETTER_COLOR = Color.parseColor("#ddBCB12D");
	/**
	 * The same colours under the position of the reader's tajweed menu row that shows each one.
	 */
	public static final int FIRST_RULE_COLOR = QALQALAH_COLOR, SECOND_RULE_COLOR = IQLAB_COLOR, THIRD_RULE_COLOR = IKHFA_COLOR,
			FOURTH_RULE_COLOR = LAM_COLOR, FIFTH_RULE_COLOR = IDGHAM_GHUNNAH_COLOR, SIXTH_RULE_COLOR = IDGHAM_NOON_COLOR,
			SEVENTH_RULE_COLOR = IKHFA_NOON_COLOR, EIGHTH_RULE_COLOR = IKHFA_MIM_COLOR, NINTH_RULE_COLOR = HAMZA_COLOR,
			TENTH_RULE_COLOR = MADD_MUNFASIL_COLOR, ELEVENTH_RULE_COLOR = MADD_LAZIM_COLOR, TWELFTH_RULE_COLOR = SILENT_LETTER_COLOR,
			THIRTEENTH_RULE_COLOR = IDGHAM_MISLAYN_COLOR;

	/**
	 * Pause marks are grouped by how they are treated: marks in the first group are coloured where
	 * found, with a space inserted before two of them, while marks in the other three groups are
	 * first moved past any following diacritics and then spaced and coloured, each group with its
	 * own colour.
	 */
	public static final char[] PAUSE_MARKS_FIRST = new char[]{'\u06DB', '\u06ED', '\u06E8', '\u06EB', '\u06EC'};
	public static final char[] PAUSE_MARKS_SECOND = new char[]{'\u06E2', '\u06DC', '\u06DA', '\u06DF'};
	public static final char[] PAUSE_MARKS_THIRD = new char[]{'\u06D7', '\u06D8', '\u06D6', '\u06E0'};
	public static final char[] PAUSE_MARKS_FOURTH = new char[]{'\u06D9'};
	/**
	 * Every boundary helper relies on this table through isDiacritic, so adding or removing a
	 * character changes where spans start and end and where pause marks stop moving.
	 */
	public static final char[] DIACRITICS = new char[]{0x064b, 0x064c, 0x064d, 0x064e, 0x064f, 0x0650, 0x0651, 0x0652, 0x0653, 0x0670, 0x06EA, 0x06E4, 0x0654};

	/**
	 * Mutates builder in place, and options is read for every character, so it must not be null.
	 * Errors in rule detection, such as reading past the end of the text, are swallowed per
	 * character, so a partly matched rule just adds no span.
	 */
	public static void applyTajweedColors(final SpannableStringBuilder builder, final TajweedOptions options, final int altColor) {
		final ForegroundColorSpan defaultSpan = new ForegroundColorSpan(altColor);
		// Rule spans added later sit on top of this default span rather than replacing it.
		applySpan(builder, defaultSpan, 0, builder.length());

		char prevChar;
		char curChar;
		char tmpChar;
		int clearIndex;
		int breakIndex;
		boolean spaceBeforeMark;

		// Starting at 1 guarantees a previous character. The length is re-read on every pass
		// because spaces may be inserted, and after an insertion i is moved onto the shifted mark
		// so the next i++ moves past it.
		for (int i = 1; i < builder.length(); i++) {
			prevChar = builder.charAt(i - 1);
			curChar = builder.charAt(i);

			// Rule branches that end in continue skip the pause mark handling for this character;
			// a sukun or tanween that matches no rule falls through to the vowel-letter checks
			// further down.
			if (options.enabled) {
				try {
					// A shadda on either of the two listed letters colours that letter, the shadda
					// and any diacritics after it, up to the next non-diacritic.
					if (options.idghamGhunnah && curChar == '\u0651' && (prevChar == '\u0645' || prevChar == '\u0646')) // shadda
					{
						applySpan(builder, new ForegroundColorSpan(IDGHAM_GHUNNAH_COLOR), i - 1, skipDiacritics(builder, i + 1));
						continue;
					} else if (curChar == 0x0652) // sukun
					{
						// Qalqalah only colours the letter and its sukun, and it has no continue,
						// so the sukun is still tested against the rules below and a later span
						// may cover the same letter.
						if (options.qalqalah && (prevChar == '\u0628' || prevChar == '\u062c' || prevChar == '\u062f' || prevChar == '\u0637' || prevChar == '\u0642'))// letters that can be qalqalah
						{
							applySpan(builder, new ForegroundColorSpan(QALQALAH_COLOR), i - 1, skipDiacritics(builder, i));
						}

						// clearIndex is the letter carrying the next diacritic, and breakIndex
						// ends a span just after that letter's diacritics. Example: text X, sukun,
						// space, Y, fatha with i = 1 gives clearIndex 3, tmpChar Y and breakIndex
						// 5.
						clearIndex = findNextBaseLetter(builder, i);
						tmpChar = builder.charAt(clearIndex);
						breakIndex = skipDiacritics(builder, clearIndex + 1);

						// The first rule below whose option is on and whose letter pair matches
						// adds its span from the sukun's letter to breakIndex and ends this
						// character with continue, so the order of the branches decides which rule
						// wins.
						if (options.iqlab && prevChar == '\u0646' && tmpChar == '\u0628') // iqlab
						{
							applySpan(builder, new ForegroundColorSpan(IQLAB_COLOR), i - 1, breakIndex);
							continue;
						} else if (options.ikhfa && (prevChar == '\u0644' && tmpChar == '\u0631' || prevChar == '\u0642' && tmpChar == '\u0643'))
						{
							applySpan(builder, new ForegroundColorSpan(IKHFA_COLOR), i - 1, breakIndex);
							continue;
						} else if (options.idghamNoon && prevChar == '\u0646' && builder.charAt(i + 1) == ' ' && (tmpChar == '\u0645' || tmpChar == '\u0646' || tmpChar == '\u0648' || tmpChar == '\u0649' || tmpChar == '\u064a')) // idgham
						{
							applySpan(builder, new ForegroundColorSpan(IDGHAM_NOON_COLOR), i - 1, breakIndex);
							continue;
						} else if (options.idghamGhunnah && (prevChar == '\u0645' && tmpChar == '\u0645' || prevChar == '\u0646' && tmpChar == '\u0646')) {
							applySpan(builder, new ForegroundColorSpan(IDGHAM_GHUNNAH_COLOR), i - 1, breakIndex);
							continue;
						} else if (options.lam && (prevChar == '\u0646' && tmpChar == '\u0631')) {
							applySpan(builder, new ForegroundColorSpan(LAM_COLOR), i - 1, breakIndex);
							continue;
						} else if (options.lam && (prevChar == '\u0646' && tmpChar == '\u0644')) {
							// extend the span over an alif that follows the lam
							clearIndex = clearIndex + 1;
							// clearIndex now points just past the lam. The loop steps over the
							// lam's diacritics; if the first character after them is alif, the
							// span reaches past the alif's own diacritics, otherwise it ends after
							// the lam's diacritics. If the text ends inside that run, the read
							// after the loop throws and this character gets no span.
							int letterIndex = clearIndex;
							try {
								while (isDiacritic(builder.charAt(letterIndex)) && builder.charAt(letterIndex) != ' ') {
									letterIndex++;
								}
							} catch (Exception ignored) {
							}
							tmpChar = builder.charAt(letterIndex);

							if (tmpChar == '\u0627') {
								applySpan(builder, new ForegroundColorSpan(LAM_COLOR), i - 1, skipDiacritics(builder, letterIndex + 1));
							} else {
								applySpan(builder, new ForegroundColorSpan(LAM_COLOR), i - 1, skipDiacritics(builder, clearIndex));
							}
							continue;
						} else if (options.ikhfaNoon && (prevChar == '\u0646' && (tmpChar == '\u062a' || tmpChar == '\u062b' || tmpChar == '\u062c' || tmpChar == '\u062f' || tmpChar == '\u0630' || tmpChar == '\u0632' || tmpChar == '\u0633' || tmpChar == '\u0634' || tmpChar == '\u0635' || tmpChar == '\u0636' || tmpChar == '\u0637' || tmpChar == '\u0638' || tmpChar == '\u0642' || tmpChar == '\u0643' || tmpChar == '\u0641'))) // ikhfa
						{
							applySpan(builder, new ForegroundColorSpan(IKHFA_NOON_COLOR), i - 1, breakIndex);
							continue;
						} else if (options.ikhfaMim && (prevChar == '\u0645' && tmpChar == '\u0628')) // ikhfa shafawi
						{
							applySpan(builder, new ForegroundColorSpan(IKHFA_MIM_COLOR), i - 1, breakIndex);
							continue;
						} else if ((prevChar == '\u0628' && tmpChar == '\u0645' || prevChar == '\u0637' && (tmpChar == '\u062f' || tmpChar == '\u062a') || prevChar == '\u062f' && (tmpChar == '\u0637' || tmpChar == '\u062a') || prevChar == '\u062a' && (tmpChar == '\u0637' || tmpChar == '\u062f') || prevChar == '\u0638' && (tmpChar == '\u0630' || tmpChar == '\u062b') || prevChar == '\u0630' && (tmpChar == '\u0638' || tmpChar == '\u062b') || prevChar == '\u062b' && (tmpChar == '\u0630' || tmpChar == '\u0638'))) {
							if (options.idghamMislayn) {
								applySpan(builder, new ForegroundColorSpan(IDGHAM_MISLAYN_COLOR), i - 1, breakIndex);
								continue;
							}
						}
					} else if (curChar == 0x064b || curChar == 0x064c || curChar == 0x064d) // tanween
					{
						// The span starts at findPreviousBaseLetter(i - 1), the letter bearing the
						// tanween or the letter before an alif there, and usually ends after the
						// next base letter's diacritics; only tmpChar decides the rule, tried in
						// the order below.
						clearIndex = findNextBaseLetter(builder, i);
						tmpChar = builder.charAt(clearIndex);

						if (options.iqlab && tmpChar == '\u0628') {
							applySpan(builder, new ForegroundColorSpan(IQLAB_COLOR), findPreviousBaseLetter(builder, i - 1), skipDiacritics(builder, clearIndex + 1));
							continue;
						} else if (options.idghamNoon && (tmpChar == '\u0645' || tmpChar == '\u0646' || tmpChar == '\u0648' || tmpChar == '\u064a' || tmpChar == '\u0649')) {
							applySpan(builder, new ForegroundColorSpan(IDGHAM_NOON_COLOR), findPreviousBaseLetter(builder, i - 1), skipDiacritics(builder, clearIndex + 1));
							continue;
						} else if (options.lam && (tmpChar == '\u0631')) {
							applySpan(builder, new ForegroundColorSpan(LAM_COLOR), findPreviousBaseLetter(builder, i - 1), skipDiacritics(builder, clearIndex + 1));
							continue;

						} else if (options.lam && (tmpChar == '\u0644')) {
							// extend the span over an alif that follows the lam
							clearIndex = clearIndex + 1;
							int letterIndex = clearIndex;
							try {
								while (isDiacritic(builder.charAt(letterIndex)) && builder.charAt(letterIndex) != ' ') {
									letterIndex++;
								}
							} catch (Exception ignored) {
							}
							tmpChar = builder.charAt(letterIndex);

							if (tmpChar == '\u0627') {
								applySpan(builder, new ForegroundColorSpan(LAM_COLOR), findPreviousBaseLetter(builder, i - 1), skipDiacritics(builder, letterIndex + 1));
							} else {
								applySpan(builder, new ForegroundColorSpan(LAM_COLOR), findPreviousBaseLetter(builder, i - 1), skipDiacritics(builder, clearIndex));
							}
							continue;


						} else if (options.ikhfaNoon && (tmpChar == '\u062a' || tmpChar == '\u062b' || tmpChar == '\u062c' || tmpChar == '\u062f' || tmpChar == '\u0630' || tmpChar == '\u0632' || tmpChar == '\u0633' || tmpChar == '\u0634' || tmpChar == '\u0635' || tmpChar == '\u0636' || tmpChar == '\u0637' || tmpChar == '\u0638' || tmpChar == '\u0642' || tmpChar == '\u0643' || tmpChar == '\u0641')) {
							applySpan(builder, new ForegroundColorSpan(IKHFA_NOON_COLOR), findPreviousBaseLetter(builder, i - 1), skipDiacritics(builder, clearIndex + 1));
							continue;
						}
					}
					// Entered for the four listed letters, alif among them, when no diacritic
					// follows; the hamza test and the madd test below can each add a span for the
					// same character.
					if ((options.hamza || options.maddLazim || options.maddMunfasil || options.silentLetter) && (curChar == 0x0627 || curChar == 0x0649 || curChar == 0x064a || curChar == 0x0648) && !isDiacritic(builder.charAt(i + 1))) {
						if (options.hamza && (prevChar == 0x064e || prevChar == 0x0670 || prevChar == 0x0650 || prevChar == 0x06EA || prevChar == 0x064f)) // fatha, kasra, dhamma, etc.
						{
							// Skip the following letters that can come after an alif
							clearIndex = i;
							while (true) {
								try {
									if (!isDiacritic(builder.charAt(clearIndex + 1))) {
										tmpChar = builder.charAt(clearIndex + 1);
										if (tmpChar != 0x0627 && tmpChar != 0x0648 && tmpChar != 0x064a && tmpChar != 0x0649 && tmpChar != 0x0644 && tmpChar != ' ') {
											clearIndex++;
										} else if (builder.charAt(clearIndex + 1) != ',') {
											clearIndex++;
											continue;
										}
									}
								} catch (Exception ignored) {
								}
								break;
							}

							final char nextChar = builder.charAt(clearIndex);
							final char nextNextChar = builder.charAt(clearIndex + 1);

							// The span is added only when the character reached is neither alif
							// nor in 0x621 to 0x626 and is not followed by sukun or shadda; the
							// span ends just before that character.
							if (!(nextChar >= 0x621 && nextChar <= 0x626) && nextChar != 0x627 && !isSukunOrShadda(nextNextChar)) {
								applySpan(builder, new ForegroundColorSpan(HAMZA_COLOR), findPreviousBaseLetter(builder, i - 1), clearIndex);
							}
						}

						// Reached when the letter follows one of the listed marks. clearIndex
						// becomes the next base letter, and the rule chosen depends on whether a
						// space lies between i and clearIndex, with clearIndex itself excluded.
						if ((options.maddLazim || options.maddMunfasil || options.silentLetter) && ((curChar == 0x0627 && (prevChar == 0x0653 || prevChar == 0x0670)) || ((curChar == 0x0649 || curChar == 0x064a) && (prevChar == 0x0653 || prevChar == 0x06EA)) || (curChar == 0x0648 && prevChar == 0x0653))) {
							clearIndex = findNextBaseLetter(builder, i);
							char nextChar = builder.charAt(clearIndex);
							final char nextNextChar = builder.charAt(clearIndex + 1);

							final CharSequence charSeq = builder.subSequence(i, clearIndex);

							boolean hasSpace = false;
							for (int j = 0; j < charSeq.length(); j++) {
								if (charSeq.charAt(j) == ' ') {
									hasSpace = true;
									break;
								}
							}

							// Across a space, maddLazim applies when the next base letter is alif
							// or in 0x621 to 0x626 with no sukun or shadda after it, ending one
							// before that letter. Within the word, maddMunfasil covers the 0x621
							// to 0x626 case without sukun or shadda and silentLetter covers sukun
							// or shadda, so at most one of those two applies.
							if (hasSpace) {
								if (options.maddLazim && ((nextChar >= 0x621 && nextChar <= 0x626) || nextChar == 0x627) && !isSukunOrShadda(nextNextChar)) {
									applySpan(builder, new ForegroundColorSpan(MADD_LAZIM_COLOR), findPreviousBaseLetter(builder, i - 1), clearIndex - 1);
								}
							} else {
								if (options.maddMunfasil && nextChar >= 0x621 && nextChar <= 0x626 && !isSukunOrShadda(nextNextChar)) {
									applySpan(builder, new ForegroundColorSpan(MADD_MUNFASIL_COLOR), findPreviousBaseLetter(builder, i - 1), clearIndex);
								}

								if (options.silentLetter && isSukunOrShadda(nextNextChar)) {
									applySpan(builder, new ForegroundColorSpan(SILENT_LETTER_COLOR), findPreviousBaseLetter(builder, i - 1), clearIndex);
								}
							}
						}
					}
				} catch (Exception ignored) {
				}
			}

			//pausing marks - First search
			spaceBeforeMark = false;
			// Runs whether or not rules are enabled. For the two marks singled out here, a space
			// is inserted before the mark when none is there, which shifts the mark to i + 1; i is
			// then moved onto it so the colour lands on the mark and not the space.
			try {
				for (final char mark : PAUSE_MARKS_FIRST) {
					if (builder.charAt(i) == mark) {
						if (mark == '\u06DB' || mark == '\u06E8') {
							insertSpaceBefore(builder, i);
							if (builder.charAt(i) == ' ')
								i += 1;
						}
						applySpan(builder, new ForegroundColorSpan(Color.parseColor("#aaff0000")), i, i + 1);
						break;
					}
				}

				//pausing marks - Second search
				for (final char mark : PAUSE_MARKS_SECOND) {
					if (builder.charAt(i) == mark) {
						if (builder.length() > i + 1 && isDiacritic(builder.charAt(i + 1))) {
							swapWithNext(builder, i);
						} else {
							insertSpaceBefore(builder, i);
							spaceBeforeMark = true;
							break;
						}
					}
				}
			} catch (Exception ignored) {
				// Any index error while searching skips the remaining pause handling for this
				// character.
				continue;
			}
			// insertSpaceBefore adds nothing when a space already precedes the mark, so the mark
			// may still be at i; the space test covers both cases.
			if (spaceBeforeMark) {
				if (builder.charAt(i) == ' ')
					i += 1;
				try {
					applySpan(builder, new ForegroundColorSpan(Color.parseColor("#E51C69")), i, i + 1);
				} catch (Exception ignored) {
					continue;
				}
			}

			//pausing marks - Third search
			spaceBeforeMark = false;
			// The third and fourth groups repeat the second group's handling, each with its own
			// colour.
			try {
				for (final char mark : PAUSE_MARKS_THIRD) {
					if (builder.charAt(i) == mark) {
						if (builder.length() > i + 1 && isDiacritic(builder.charAt(i + 1))) {
							swapWithNext(builder, i);
						} else {
							insertSpaceBefore(builder, i);
							spaceBeforeMark = true;
							break;
						}
					}
				}
			} catch (Exception ignored) {
				continue;
			}
			if (spaceBeforeMark) {
				if (builder.charAt(i) == ' ')
					i += 1;
				try {
					applySpan(builder, new ForegroundColorSpan(Color.parseColor("#FFE033")), i, i + 1);
				} catch (Exception ignored) {
					continue;
				}
			}

			//pausing marks - Fourth search
			spaceBeforeMark = false;
			try {
				for (final char mark : PAUSE_MARKS_FOURTH) {
					if (builder.charAt(i) == mark) {
						if (builder.length() > i + 1 && isDiacritic(builder.charAt(i + 1))) {
							swapWithNext(builder, i);
						} else {
							insertSpaceBefore(builder, i);
							spaceBeforeMark = true;
							break;
						}
					}
				}
			} catch (Exception ignored) {
				continue;
			}
			if (spaceBeforeMark) {
				if (builder.charAt(i) == ' ')
					i += 1;
				try {
					applySpan(builder, new ForegroundColorSpan(Color.parseColor("#06C406")), i, i + 1);
				} catch (Exception ignored) {
				}
			}
		}
	}

	/**
	 * True only for the two characters the code labels sukun and shadda, both of which are in
	 * DIACRITICS.
	 */
	public static boolean isSukunOrShadda(final char c) {
		return isDiacritic(c) && (c == 0x0652 || c == 0x0651);
	}

	/**
	 * nextChar is read before the first replace because that replace overwrites pos + 1; pos + 1
	 * must lie inside the text or replace throws.
	 */
	public static void swapWithNext(final SpannableStringBuilder builder, final int pos) {
		final char nextChar = builder.charAt(pos + 1);
		builder.replace(pos + 1, pos + 2, "" + builder.charAt(pos)); // swap
		builder.replace(pos, pos + 1, "" + nextChar);
	}

	/**
	 * Needs pos >= 1. Inserting at pos moves the character there to pos + 1, and spans whose
	 * inclusive edge sits at pos stretch to cover the new space.
	 */
	public static void insertSpaceBefore(final SpannableStringBuilder builder, final int pos) {
		if (builder.charAt(pos - 1) != ' ') {
			builder.insert(pos, " ");
		}
	}

	/**
	 * @return the position of the first character at or after the given position that is not a diacritic.
	 */
	public static int skipDiacritics(final SpannableStringBuilder builder, final int pos) {
		// Running off the end is caught, so the result is then builder.length(), which callers use
		// as an exclusive span end.
		int i = pos;
		try {
			for (; isDiacritic(builder.charAt(i)); i++) {
			}
		} catch (Exception ignored) {
		}
		return i;
	}

	/**
	 * @return the position of the next letter that is followed by a diacritic or a comma.
	 */
	public static int findNextBaseLetter(final SpannableStringBuilder builder, final int pos) {
		// Moves forward until the following character is a diacritic or a comma, so it returns pos
		// itself when pos + 1 already is one; at the end of the text it returns length - 1.
		int i = pos;
		try {
			while (!isDiacritic(builder.charAt(i + 1)) && builder.charAt(i + 1) != ',') {
				i++;
			}
		} catch (Exception ignored) {
		}

		return i;
	}

	/**
	 * Walks back from pos over diacritics to the letter they belong to; if that letter is alif, it
	 * walks back again past the alif and the diacritics before it. Example: letter, fatha, alif,
	 * tanween mark with pos on the tanween returns the letter's index.
	 */
	public static int findPreviousBaseLetter(final SpannableStringBuilder builder, final int pos) {
		int i = pos;
		try {
			while (isDiacritic(builder.charAt(i)) && builder.charAt(i) != ' ') {
				i--;
			}
		} catch (Exception ignored) {
		}

		if (builder.charAt(i) == 0x0627) // alif
		{
			i--;
			try {
				while (isDiacritic(builder.charAt(i)) && builder.charAt(i) != ' ') {
					i--;
				}
			} catch (Exception ignored) {
			}
		}

		return i;
	}

	public static boolean isDiacritic(final char c) {
		for (final char diacritic : DIACRITICS) {
			if (diacritic == c) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Clamping lets callers pass i - 1 or a past-the-end index, but an end below start still makes
	 * setSpan throw. INCLUSIVE_INCLUSIVE lets a span grow over text inserted at its edges.
	 */
	public static void applySpan(final SpannableStringBuilder builder, final ForegroundColorSpan span, final int start, final int end) {
		final int startValid = Math.max(start, 0);
		final int endValid = Math.min(end, builder.length());
		builder.setSpan(span, startValid, endValid, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
	}

	/**
	 * If anything throws, the partly coloured and possibly edited builder is dropped and the plain
	 * text comes back in a new builder with no spans.
	 */
	public static SpannableStringBuilder createColoredText(final String txt, final TajweedOptions options, final int altColor) {
		try {
			final SpannableStringBuilder builder = new SpannableStringBuilder(txt);
			applyTajweedColors(builder, options, altColor);
			return builder;
		} catch (final Exception ignored) {
		}

		return new SpannableStringBuilder(txt);
	}
}
