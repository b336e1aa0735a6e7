package model;

/** One recitation file part (audioparts row): reciter, surah, part and its start time in ms. */
public class AudioInfo {
    public int reciter;
    public int surah;
    public int part;
    public int time;
    /** Where the verse ends in the file, in ms; -1 or 0 when it plays to the file's end. */
    public int endTime;

    // A recitation file is named reciter-surah-part.mp3; the reader reads the parts under these names.
    public int getPrefix() { return reciter; }
    public int getFileId() { return surah; }
    public int getSuffix() { return part; }
}
