package app.quran;

/** A free part of a khatm offered for taking; status 2 marks a part taken in this dialog. */
public final class KhatmPart {
    public String title;
    public int number;
    public int status;
}
