package model;

/** A row of a topic/word list (No, Text) shown in the reader's search lists. */
public class SearchResult {
    public int number;
    public String text;
}
