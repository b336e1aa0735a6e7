package model;

/** One surah (sureler row). */
public class Surah {
    public int id;
    public String name;
    public int verseCount;
    public int startPage;
    public int revelationOrder;

    // The Kotlin screens read these fields under their own names.
    public int getNumber() { return id; }
    public int getSureNo() { return id; }
    public int getAyahCount() { return verseCount; }
    public int getSize() { return verseCount; }
    public String getIsim() { return name; }
    public void setIsim(String name) { this.name = name; }
}
