package app.config;

import android.util.Pair;

import java.util.List;

/**
 * Filled by EngineConfig.parse; entries stays null when the JSON archive has no map object.
 */
public final class ResourceArchive {

  /** 资源压缩包的地址 */
  public String url;

  /** 资源压缩包的 MD5 */
  public String md5;

  /** 资源映射条目 (key, value) */
  public List<Pair<String, String>> entries;
}
