/*
 * Plain data holder with an id, an integer score and two text fields.
 */
package app.quran;

public final class Record {
   public String date;
   public int id;
   public int score;
   public String label;
}
