// Stand-in for the slice list builder's header (androidx.slice.builders ListBuilder.HeaderBuilder under
// the name the app uses; slice-builders is not served): the header row's title.
package slicebuilder;

public class HeaderData {
    public CharSequence title;
    public boolean titleLoading;
}
