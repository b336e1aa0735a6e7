/*
 * Rebuilds a DownloadFileParam from four strings read in order into C, D, B and A. Parcel reads
 * are positional, so the writing side must write those fields in the same order or values land in
 * the wrong fields.
 */
package download.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.location.lite.common.util.filedownload.DownloadFileParam;

public final class DownloadFileParamCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        DownloadFileParam downloadFileParam = new DownloadFileParam();
        downloadFileParam.C = parcel.readString();
        downloadFileParam.D = parcel.readString();
        downloadFileParam.B = parcel.readString();
        downloadFileParam.A = parcel.readString();
        return downloadFileParam;
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns a typed array of the given size with every entry null.
        return new DownloadFileParam[i];
    }
}
