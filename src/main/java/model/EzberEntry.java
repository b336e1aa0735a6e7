/*
 * Holds one memorisation range as public fields, with getter/setter pairs that expose every field
 * except id under other names. Each accessor reads or writes its field directly, with no checks.
 */
package model;

/** One memorisation range (ezberler row). */
public class EzberEntry {
    public int id;
    public String name;
    public long addedAt;
    public long openedAt;
    public int firstVerse;
    public int lastVerse;
    /**
     * openCount starts at 0 and changes only through the field or setTekrarSayisi.
     */
    public int openCount;

    // The memorisation screen (Kotlin) reads and writes these fields under Turkish names.
    public String getMesaj() { return name; }
    public void setMesaj(String name) { this.name = name; }
    public long getEklenmeTarihi() { return addedAt; }
    public void setEklenmeTarihi(long addedAt) { this.addedAt = addedAt; }
    public long getTekrarTarihi() { return openedAt; }
    public void setTekrarTarihi(long openedAt) { this.openedAt = openedAt; }
    public int getTekrarSayisi() { return openCount; }
    public void setTekrarSayisi(int openCount) { this.openCount = openCount; }
    public int getBaslangic() { return firstVerse; }
    public void setBaslangic(int firstVerse) { this.firstVerse = firstVerse; }
    public int getBitis() { return lastVerse; }
    public void setBitis(int lastVerse) { this.lastVerse = lastVerse; }
}
