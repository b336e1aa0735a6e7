// Stand-in for the HUAWEI Location Kit lite SDK (not served): the download parameters (fields as the shrunk parcel creator names them).
package com.huawei.location.lite.common.util.filedownload;

public class DownloadFileParam {
    public String A, B, C, D;
}
