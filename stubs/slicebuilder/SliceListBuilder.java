// Stand-in for androidx.slice.builders.ListBuilder under the name the app uses (slice-builders is not
// served): a list slice for one uri; impl collects the accent colour, header and rows and builds the Slice.
package slicebuilder;

import android.content.Context;
import android.net.Uri;

import slicerender.SliceRenderer;

public class SliceListBuilder {
    public final SliceRenderer impl;

    public SliceListBuilder(Context context, Uri uri) {
        impl = new SliceRenderer(uri);
    }
}
