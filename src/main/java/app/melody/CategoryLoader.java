/*
 * Runs off the main thread to load every wallpaper item into the fragment and sort it into six
 * tag-based lists. It then posts message 0 after 200 ms so the fragment's handler builds the
 * views. Each run replaces the fragment's lists; it does not merge into them.
 */
package app.melody;

import java.util.ArrayList;
import java.util.Locale;

public final class CategoryLoader implements Runnable {
	public final CategoryFragment fragment;

	public CategoryLoader(CategoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.allPlaylists = ContentRepository.loadWallpapers(fragment.getHostActivity());
		ArrayList<ContentItem> hadiths = new ArrayList<>();
		ArrayList<ContentItem> wallpapers = new ArrayList<>();
		fragment.mosques = new ArrayList<>();
		fragment.kaabas = new ArrayList<>();
		fragment.motifs = new ArrayList<>();
		fragment.landscapes = new ArrayList<>();
		fragment.places = new ArrayList<>();
		fragment.nature = new ArrayList<>();

		for (final ContentItem item : fragment.allPlaylists) {
			// Tags are lowercased with a fixed locale and matched as plain substrings, so one item
			// can enter several lists. For example, tags "Camii, Istanbul" become "camii,
			// istanbul", which lands in both mosques and places.
			String tagLower = item.tags.toLowerCase(Locale.ENGLISH);

			if (tagLower.contains("cami")) {
				fragment.mosques.add(item);
			}

			if (tagLower.contains("kabe")) {
				fragment.kaabas.add(item);
			}

			if (tagLower.contains("motif") || tagLower.contains("allah") || tagLower.contains("esma")) {
				fragment.motifs.add(item);
			}

			if (tagLower.contains("manzara")) {
				fragment.landscapes.add(item);
			}

			if (tagLower.contains("yer")
					|| tagLower.contains("istanbul")
					|| tagLower.contains("mekke")
					|| tagLower.contains("medine")
					|| tagLower.contains("sultanahmet")) {
				fragment.places.add(item);
			}

			if (tagLower.contains("doga")
					|| tagLower.contains("agaç")
					|| tagLower.contains("agac")
					|| tagLower.contains("çiçek")
					|| tagLower.contains("cicek")
					|| tagLower.contains("yaprak")
					|| tagLower.contains("sonbahar")
					|| tagLower.contains("mevsim")
					|| tagLower.contains("cennet")
					|| tagLower.contains("gül")) {
				fragment.nature.add(item);
			}
		}

		fragment.handler.sendEmptyMessageDelayed(0, 200);
	}
}
