/*
 * Turns a Bookmark into the long from its date's getTime(), usable as a long key.
 */
package app.quran2;

import model.Bookmark;

import java.util.function.ToLongFunction;

public final class DateMillisExtractor implements ToLongFunction<Bookmark> {
	@Override
	public final long applyAsLong(final Bookmark value) {
		return value.date.getTime();
	}
}
