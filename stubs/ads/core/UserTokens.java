// Stand-in for the user token holder that SdkCore.getUserTokens gives, an internal of the bundled AppLovin ad SDK (renamed; no served package holds it); only the members ads/core/SdkInitializer calls; nothing reaches a network.
package ads.core;

public class UserTokens {
    public String userId;
    public String applovinRandomToken;
    public String compassRandomToken;
}
