package model;

/**
 * Which tajweed rules TajweedColorizer colours. The reader fills it from the "is*" preferences;
 * the settings list toggles one flag per row.
 */
public class TajweedOptions {
    public boolean enabled = true;
    public boolean qalqalah = true;
    public boolean iqlab = true;
    public boolean ikhfa = true;
    public boolean hamza = true;
    public boolean idghamNoon = true;
    public boolean lam = true;
    public boolean idghamGhunnah = true;
    public boolean ikhfaNoon = true;
    public boolean ikhfaMim = true;
    public boolean idghamMislayn = true;
    public boolean maddMunfasil;
    public boolean maddLazim;
    public boolean silentLetter;
    public boolean pauseMarks;
}
