// Stand-in for ItemReader, an internal of the bundled ad SDKs (renamed; used by app/quran/proto/ValueUtils.kt): reads a UTF name-tagged item.
package items;

import java.io.DataInput;
import java.io.IOException;

import pager.PagerTouchListener;

public final class ItemReader extends PagerTouchListener {
    public final String name;
    public final String value;

    public ItemReader(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public static PagerTouchListener read(DataInput input, String name) throws IOException {
        return new ItemReader(name, input.readUTF());
    }
}
