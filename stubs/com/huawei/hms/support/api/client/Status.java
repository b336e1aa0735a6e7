// Stand-in for the HUAWEI ID sign-in SDK (HUAWEI Mobile Services, not served): a result code (C, 0 = success) and message.
package com.huawei.hms.support.api.client;

public class Status {
    public static final Status E = new Status(0, null);
    public final int C;
    public final String message;

    public Status(int code, String message) {
        this.C = code;
        this.message = message;
    }
}
