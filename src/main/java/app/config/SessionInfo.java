/*
 * Plain holder of session, user, channel, token, region and device identifiers.
 */
package app.config;

public final class SessionInfo {

  public String sessionId;
  public String userId;
  public String channel;
  public String token;
  public String region;
  public String deviceId;
}
