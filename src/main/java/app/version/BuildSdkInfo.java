/*
 * Reads Build.VERSION.SDK_INT once by reflection; sdkVersion stays null when the class is absent,
 * the read fails, or the value is not positive.
 */
package app.version;

public abstract class BuildSdkInfo {

  public static final Integer sdkVersion = sdkVersion();

  private static Integer sdkVersion() {
    Integer value = null;

    try {
      value = (Integer) Class.forName("android.os.Build$VERSION")
          .getField("SDK_INT").get(null);
    } catch (Throwable ignore) {

    }

    return value != null && value > 0 ? value : null;
  }
}
