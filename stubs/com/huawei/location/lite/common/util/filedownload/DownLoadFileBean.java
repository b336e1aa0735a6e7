// Stand-in for the HUAWEI Location Kit lite SDK (not served): the downloaded-file bean and its access info (fields as the shrunk parcel creators name them).
package com.huawei.location.lite.common.util.filedownload;

import android.os.Parcel;
import android.os.Parcelable;

public class DownLoadFileBean {
    public FileAccessInfo C;

    public static class FileAccessInfo implements Parcelable {
        public String A, B, C, D, E;

        public int describeContents() {
            return 0;
        }

        /** In the order the parcel creator reads them: D, A, C, E, B. */
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(D);
            out.writeString(A);
            out.writeString(C);
            out.writeString(E);
            out.writeString(B);
        }
    }
}
