// Stand-in for the HUAWEI ID sign-in SDK (HUAWEI Mobile Services, not served): the scopes (B) and permissions (A) asked for; C is the e-mail scope, G the profile permission.
package com.huawei.hms.support.feature.request;

import com.huawei.hms.support.api.entity.auth.PermissionInfo;
import com.huawei.hms.support.api.entity.auth.Scope;

import java.util.ArrayList;

public class AbstractAuthParams {
    public static final Scope C = new Scope("email");
    public static final PermissionInfo G = new PermissionInfo();
    public ArrayList<PermissionInfo> A = new ArrayList<>();
    public ArrayList<Scope> B = new ArrayList<>();
}
