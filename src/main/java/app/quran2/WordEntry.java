/*
 * Mutable pair of a rank and the table name WordLoadTask dispatches on.
 */
package app.quran2;

public final class WordEntry {
	public int rank;
	public String tableName;
}
