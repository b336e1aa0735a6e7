// Stand-in for the HUAWEI ID sign-in SDK (HUAWEI Mobile Services, not served): the client options (sub-app id).
package signin;

public class SignInOptions {
    public String subAppId;
}
