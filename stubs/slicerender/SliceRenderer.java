// Stand-in for the slice list builder's template implementation (androidx.slice.builders.impl, not served):
// turns the accent colour, the header and the rows into a Slice of items — an "int" item hinted "color",
// then a "slice" item per header ("title") and row ("list_item") holding "text" items (title, subtitle),
// an "image" item and an "action" item with the row's PendingIntent.
package slicerender;

import android.net.Uri;

import androidx.slice.Slice;
import androidx.slice.SliceItem;

import java.util.ArrayList;
import java.util.List;

import slicebuilder.HeaderData;
import slicebuilder.RowData;

public class SliceRenderer {
    public final Uri uri;
    private final List<SliceItem> items = new ArrayList<>();

    public SliceRenderer(Uri uri) {
        this.uri = uri;
    }

    public void setAccentColor(int color) {
        items.add(new SliceItem("int", new String[]{"color"}, null, color));
    }

    public void setHeader(HeaderData header) {
        items.add(new SliceItem("slice", new String[]{"title"},
                new Slice(new SliceItem("text", new String[]{"title"}, null, header.title))));
    }

    public void addRow(RowData row) {
        List<SliceItem> parts = new ArrayList<>();
        if (row.title != null) parts.add(new SliceItem("text", new String[]{"title"}, null, row.title));
        if (row.subtitle != null) parts.add(new SliceItem("text", new String[0], null, row.subtitle));
        if (row.icon != null) parts.add(new SliceItem("image", new String[0], null, row.icon));
        if (row.primaryAction != null) {
            Slice actionIcon = new Slice(new SliceItem("image", new String[0], null, row.primaryAction.icon));
            parts.add(new SliceItem("action", new String[]{"shortcut"}, actionIcon, row.primaryAction.action));
        }
        items.add(new SliceItem("slice", new String[]{"list_item"}, new Slice(parts.toArray(new SliceItem[0]))));
    }

    public Slice build() {
        return new Slice(items.toArray(new SliceItem[0]));
    }
}
