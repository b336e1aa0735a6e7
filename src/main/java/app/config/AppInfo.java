package app.config;

/** 应用信息配置文件 */
public final class AppInfo {
  public String size; // 应用大小（压缩）
  public String path; // 文件相对路径
  public String url; // 文件 URL
  public String hash; // 文件 hash
  /**
   * A boxed Long, so an unset signature stays null instead of zero.
   */
  public Long sign; // 文件签名
  public String version; // 版本
  public String appId; // id
}
