// Stand-in for the HUAWEI ID sign-in SDK (HUAWEI Mobile Services, not served): the HUAWEI ID client info.
package signin;

public class BroadcastRegistry extends ClientInfo {
}
