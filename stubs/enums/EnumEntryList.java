// Stand-in for the renamed kotlin stdlib EnumEntriesList, used by app/util3/AppUtils.kt.
package enums;

public class EnumEntryList extends java.util.AbstractList<Enum<?>> {
    private final Enum<?>[] entries;

    public EnumEntryList(Enum<?>[] entries) { this.entries = entries; }

    @Override public Enum<?> get(int index) { return entries[index]; }
    @Override public int size() { return entries.length; }
}
