/*
 * Background task that turns a selected list entry into ayahTags and attaches translation text to
 * them. It then closes both databases and posts message 1 to the host handler. The ayah tags come
 * from the konuayetleri table when listType is 1, and otherwise from the Verses column of the
 * table named by getListTypeKey.
 */
package app.quran.ui2;

import android.database.Cursor;

import app.quran2.QuranDatabase;

import com.draverio.ezanvakti.StringHelper;

import java.util.ArrayList;

/**
 * Arama sonuçları listesinden seçilen konu için ayetleri yükle.
 */
public final class AyahLoader implements Runnable {
	public final KuranPageFragment host;
	public final model.SearchResult verse;

	public AyahLoader(KuranPageFragment host, model.SearchResult verse) {
		this.host = host;
		this.verse = verse;
	}

	@Override
	public final void run() {
		host.database = new app.db.QuranDbHelper(host.activityRef()).getReadableDatabase();
		host.ayahTags = new java.util.ArrayList<>();
		Cursor cursor;
		// The filter keeps rows whose KelimeId holds verse.number between colons, so 7 matches
		// ':7:' but not ':17:'.
		if (host.listType == 1) {
			cursor = host.database.query("konuayetleri", new String[]{"AyetId", "SureId"},
					StringHelper.appendIntAndString(new StringBuilder("KelimeId like '%:"), verse.number, ":%' "), null, null, null, null);
			while (cursor.moveToNext()) {
				model.AyahTag tag = new model.AyahTag();
				tag.ayah = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AyetId")));
				tag.surah = Integer.parseInt(cursor.getString(cursor.getColumnIndex("SureId")));
				host.ayahTags.add(tag);
			}
		} else {
			cursor = host.database.query(host.getListTypeKey(), new String[]{"Verses"}, "No= " + verse.number, null, null, null, null);
			while (cursor.moveToNext()) {
				try {
					// Verses holds comma-separated surah:ayah pairs, so '2:255, 3:18' yields surah
					// 2 ayah 255 and surah 3 ayah 18; trim absorbs the spaces. A malformed pair
					// drops the rest of that row, keeping the pairs already added.
					String[] parts = cursor.getString(cursor.getColumnIndex("Verses")).split(",");
					for (String part : parts) {
						String[] ids = part.split(":");
						model.AyahTag tag = new model.AyahTag();
						tag.ayah = Integer.parseInt(ids[1].trim());
						tag.surah = Integer.parseInt(ids[0].trim());
						host.ayahTags.add(tag);
					}
				} catch (Exception ignored) {
				}
			}
		}
		// Both branches leave their cursor here, so it is closed once whichever table was read.
		cursor.close();
		QuranDatabase repository = host.quranRepository;
		ArrayList<model.AyahTag> tags = host.ayahTags;
		repository.database = repository.translationHelper.getReadableDatabase();
		try {
			int count = 0;
			// Every translation entry except those with rank 10 is attached. When none qualifies,
			// the Diyanet table below is used so the verses still get text.
			for (app.quran2.WordEntry entry : repository.translations) {
				if (entry.rank == 10) {
					continue;
				}
				repository.attachTranslationToVerses(tags, entry);
				count++;
			}
			if (count == 0) {
				app.quran2.WordEntry entry = new app.quran2.WordEntry();
				entry.rank = 0;
				entry.tableName = "translation_tr_diyanet";
				repository.attachTranslationToVerses(tags, entry);
			}
		} catch (Exception ignored) {
		}
		// An exception while attaching is swallowed, so both databases are still closed and
		// message 1 is still sent.
		repository.database.close();
		host.database.close();
		host.handler.sendEmptyMessage(1);
	}
}
