// Stand-in for the HUAWEI ID sign-in SDK (HUAWEI Mobile Services, not served): the HUAWEI ID auth service type.
package ad.activity;

public interface HuaweiIdAuthService {
}
