// Stand-in for androidx.slice.SliceProvider (slice-core is not served on this mirror): a ContentProvider
// whose slices are made by onBindSlice(uri); onCreate hands on to onCreateSliceProvider.
package androidx.slice;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

/**
 * There is no call() override here, so no client request ever reaches onBindSlice, unlike
 * androidx, whose call() binds the requested slice.
 */
public abstract class SliceProvider extends ContentProvider {

    public abstract boolean onCreateSliceProvider();

    public abstract Slice onBindSlice(Uri sliceUri);

    public Uri onMapIntentToUri(Intent intent) {
        throw new UnsupportedOperationException("This provider has not implemented intent to uri mapping");
    }

    @Override
    public final boolean onCreate() {
        return onCreateSliceProvider();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.slice";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
