/*
 * Fetches the part numbers of one khatm for the fragment's partType and builds a fresh list of
 * KhatmPart entries from them. Each part gets a title, its number and status 0. The fragment's
 * partType chooses the kind of title: surah, surah with verse, juz, page or chapter.
 */
package app.quran;

import com.draverio.ezanvakti.R;
import java.util.ArrayList;

public final class LoadPagesRunnable implements Runnable {
    public final KhatmFragment fragment;
    public final int khatmId;

    public LoadPagesRunnable(KhatmFragment khatmFragment, int i) {
        this.fragment = khatmFragment;
        this.khatmId = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int khatmId = this.khatmId;
        try {
            // When this call throws, the outer catch swallows the error, and partNumbers and parts
            // keep their earlier values.
            fragment.partNumbers = KhatmApi.getPartNumbers(khatmId, fragment.partType);
            // The list is replaced before it is filled, so readers of parts can see it partly
            // built, and an error inside the loop leaves it partly filled.
            fragment.parts = new ArrayList<>();
            try {
                for (int number : fragment.partNumbers) {
                    KhatmPart part = new KhatmPart();
                    int type = fragment.partType;
                    if (type == 2) {
                        // The part number is a 1-based surah number, so number 1 takes the first
                        // entry of the name array.
                        part.title = "" + fragment.getResources().getStringArray(R.array.SurahNamesArray)[number - 1] + " "
                                + fragment.getString(R.string.khatm_part_surah);
                    } else if (type == 4) {
                        // the number holds an index into the name array followed by a three-digit sub-number
                        String text = "" + number;
                        // Example: 12005 becomes "12005", so the index is 12 and the sub-number is
                        // 5, which gives the twelfth name followed by "5." and the verse label. A
                        // number below 1000 leaves an empty prefix, and parseInt throws; the inner
                        // catch prints the trace and the remaining parts are skipped.
                        int index = Integer.parseInt(text.substring(0, text.length() - 3));
                        int subNumber = Integer.parseInt(text.substring(text.length() - 3));
                        part.title = "" + fragment.getResources().getStringArray(R.array.SurahNamesArray)[index - 1] + " "
                                + String.format("%d", subNumber) + "." + fragment.getString(R.string.khatm_part_verse);
                    } else {
                        // These checks are independent, and a partType outside 1 to 5 leaves the
                        // title null.
                        if (type == 1) {
                            part.title = String.format("%d", Integer.valueOf(number)) + ". " + fragment.getString(R.string.khatm_part_juz);
                        }
                        if (fragment.partType == 3) {
                            part.title = String.format("%d", Integer.valueOf(number)) + ". " + fragment.getString(R.string.khatm_part_page);
                        }
                        if (fragment.partType == 5) {
                            part.title = String.format("%d", Integer.valueOf(number)) + ". " + fragment.getString(R.string.khatm_part_chapter);
                        }
                    }
                    part.number = number;
                    part.status = 0;
                    fragment.parts.add(part);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
        }
    }
}
