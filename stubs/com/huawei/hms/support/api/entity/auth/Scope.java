// Stand-in for the HUAWEI ID sign-in SDK (HUAWEI Mobile Services, not served): a scope URI (A).
package com.huawei.hms.support.api.entity.auth;

public class Scope {
    public String A;

    public Scope() {
    }

    public Scope(String uri) {
        A = uri;
    }
}
