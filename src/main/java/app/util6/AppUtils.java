/*
 * Static helpers that pick a usable Activity, resolve an app ID and cache whether a manifest flag
 * marks a library as loaded. getAppId tries sources in turn: k0_2.G when packages match, then the
 * ConfigManager configuration, then manifest meta-data, then k0_2.G again. isAvailableLibExist
 * reads the manifest once under lock and keeps the answer in the checked and availableLibExist
 * fields.
 */
package app.util6;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.AndroidException;

import com.fasterxml.jackson.databind.deser.std.k0_2;
import lifecycle.ActivityHolder;
import configoptions.ServicesConfig;
import logging.DebugLog;
import configimpl.ConfigHolder;
import appconfig.ConfigBuilder;
import appconfig.ConfigManager;

/**
 * 这个类主要是app相关的工具。
 */
public abstract class AppUtils {
  /**
   * Becomes true after the first check with a non-null context; from then on availableLibExist is
   * returned without rereading the manifest.
   */
  public static boolean checked = false;
  public static boolean availableLibExist = false;
  public static final Object lock = new Object();

  /**
   * 用于判断，一个activity是否有效，如果无效，返回app当前位于顶层的activity
   *
   * @param activity 传入的activity
   * @param context 用于判断app是否在后台
   * @return app在后台时返回null；如果传入参数中的activity有效，返回传入参数中的，反之，返回位于顶层的
   */
  public static Activity validActivity (Activity activity, Context context) {

    // When k0_2.L is true for the context, null is returned before the activity is examined, so
    // callers must handle null even for a live activity.
    if (k0_2.L(context)) {

      DebugLog.debug("UIUtil", "isBackground" + k0_2.L(context));

      return null;
    }

    ActivityHolder activityHolder = ActivityHolder.INSTANCE;

    // A null or finishing activity is replaced by ActivityHolder's current activity, which may
    // itself be null.
    if (activity == null) {

      DebugLog.debug("UIUtil", "activity is null");

      return activityHolder.getCurrentActivity();
    } else if (activity.isFinishing()) {

      DebugLog.debug("UIUtil", "activity isFinishing is " + activity.isFinishing());

      return activityHolder.getCurrentActivity();
    } else {
      return activity;
    }
  }

  /**
   * 获取AppID。
   *
   * @param context Context类的实例。
   * @return 返回AppID，如果context为null，返回""。
   */
  public static String getAppId(Context context) {
    // A null context gives an empty string rather than null.
    if (context == null) {
      DebugLog.error("AGCUtils", "getAppId context is null");
      return "";
    }

    String appId = null;
    String packageName = context.getPackageName();
    String appPackageName = DelayedRefreshRunnable.getInstance(context).getPackageName();

    // k0_2.G is tried first only when this context's package equals the one DelayedRefreshRunnable
    // reports, and a non-empty result returns at once.
    if (packageName.equals(appPackageName)) {
      appId = k0_2.G(context, "client/app_id");
      if (!TextUtils.isEmpty(appId)) {
        return appId;
      }
    }

    try {
      ConfigManager manager = ConfigManager.getInstance();
      // The shared ConfigManager is reused only if it holds this same context instance; otherwise
      // a new one is built for this context from a fresh ConfigBuilder.
      if (((ConfigHolder) manager).config.getContext() != context) {
        ConfigBuilder configBuilder = new ConfigBuilder();
        manager = ConfigManager.buildInstance(new ServicesConfig(context, configBuilder.configInput,
            configBuilder.customConfig, configBuilder.routePolicy));
      }

      appId = ((ConfigHolder) manager).config.getString("client/app_id");
    } catch (NullPointerException e) {
      // Only NullPointerException is caught; appId stays null or the empty k0_2.G result and falls
      // through to the meta-data lookup.
      DebugLog.warn("AGCUtils", "Get appId with AGConnectServicesConfig failed");
    }

    if (TextUtils.isEmpty(appId)) {
      String metaDataAppId = "";

      PackageManager packageManager = context.getPackageManager();
      if (packageManager == null) {
        DebugLog.warn("AGCUtils", "In getMetaDataAppId, Failed to get 'PackageManager' instance.");
      } else {
        try {
          ApplicationInfo ai = packageManager.getPackageInfo(
              context.getPackageName(), PackageManager.GET_META_DATA).applicationInfo;
          Object obj = null;
          if (ai != null && ai.metaData != null) {
            obj = ai.metaData.get("com.huawei.hms.client.appid");
          }
          if (obj != null) {
            metaDataAppId = String.valueOf(obj);
            // An optional prefix is dropped, e.g. "appid=12345" becomes "12345" by removing its
            // six characters.
            if (metaDataAppId.startsWith("appid=")) {
              metaDataAppId = metaDataAppId.substring(6);
            }
          } else {
            DebugLog.warn("AGCUtils", "In getMetaDataAppId, Failed to read meta data for the AppID.");
          }
        } catch (AndroidException e) {
          DebugLog.warn("AGCUtils", "In getMetaDataAppId, Failed to read meta data for the AppID.");
        } catch (RuntimeException e) {
          DebugLog.warnWithCause("AGCUtils", "In getMetaDataAppId, Failed to read meta data for the AppID.", e);
        }
      }

      // Non-empty meta-data wins; otherwise k0_2.G is asked again, even if it already came back
      // empty above.
      if (!TextUtils.isEmpty(metaDataAppId)) {
        appId = metaDataAppId;
      } else {
        appId = k0_2.G(context, "client/app_id");
      }
    }

    return appId;
  }

  /**
   * 检查是否存在availableLoaded标志，结果只读取一次并缓存
   *
   * @param context Context类的实例
   * @return 是否存在
   */
  public static boolean isAvailableLibExist(Context context) {
    // Without a context no check can run, so the cached value is returned, which is false until a
    // call with a context has happened.
    if (context == null) {
      return availableLibExist;
    }

    synchronized (lock) {
      if (checked) {
        // do nothing
      } else {
        PackageManager packageManager = context.getPackageManager();
        boolean exists = false;
        try {
          if (packageManager == null) {
            DebugLog.warn("Util", "In isAvailableLibExist, Failed to get 'PackageManager'"
                + " instance.");
            // without a PackageManager the library is assumed to be present
            exists = true;
          } else {
            ApplicationInfo ai =
                packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA).applicationInfo;
            if (ai != null && ai.metaData != null) {
              Object obj = ai.metaData.get("availableLoaded");
              // Only a value whose string form equals yes, ignoring case, counts, so "YES" matches
              // but "true" does not.
              if (obj != null && String.valueOf(obj).equalsIgnoreCase("yes")) {
                DebugLog.debug("Util", "available exist: true");
                exists = true;
              }
            }
          }
        } catch (AndroidException e) {
          // A read failure leaves exists false, and that false is still cached below, so the
          // lookup is never retried.
          DebugLog.warn("Util", "In isAvailableLibExist, Failed to read meta data for "
              + "the availableLoaded.");
        } catch (RuntimeException e) {
          DebugLog.warnWithCause("Util", "In isAvailableLibExist, "
              + "Failed to read meta data for the availableLoaded.", e);
        }

        availableLibExist = exists;
        checked = true;
      }
    }

    DebugLog.debug("Util", "available exist: " + availableLibExist);
    return availableLibExist;
  }
}
