/*
 * Parcelable.Creator that rebuilds a DownLoadFileBean from a parcel by reading its one nested
 * FileAccessInfo.
 */
package download.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.location.lite.common.util.filedownload.DownLoadFileBean;

public final class DownloadFileBeanCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        DownLoadFileBean bean = new DownLoadFileBean();
        // FileAccessInfo's class loader lets readParcelable resolve that class when unparcelling.
        ClassLoader classLoader = DownLoadFileBean.FileAccessInfo.class.getClassLoader();
        bean.C = (DownLoadFileBean.FileAccessInfo)parcel.readParcelable(classLoader);
        return bean;
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns a typed array of the given size with every entry null.
        return new DownLoadFileBean[size];
    }
}
