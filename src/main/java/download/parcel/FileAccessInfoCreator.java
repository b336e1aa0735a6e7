/*
 * Rebuilds a FileAccessInfo from five strings read in the order D, A, C, E, B.
 * DownloadFileBeanCreator reads it as a nested parcelable, so this order must match how it was
 * written.
 */
package download.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.location.lite.common.util.filedownload.DownLoadFileBean;

public final class FileAccessInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        DownLoadFileBean.FileAccessInfo info = new DownLoadFileBean.FileAccessInfo();
        // Each readString takes the next string in the parcel, so moving any of these lines
        // reassigns the fields.
        String value = parcel.readString();
        info.D = value;
        value = parcel.readString();
        info.A = value;
        value = parcel.readString();
        info.C = value;
        value = parcel.readString();
        info.E = value;
        value = parcel.readString();
        info.B = value;
        return info;
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns a typed array of the given size with every entry null.
        return new DownLoadFileBean.FileAccessInfo[size];
    }
}
