// Stand-in for a renamed Pangle setting value found by group and key, used by app/util3/AppUtils.kt.
package app.settings;

public class DownloadCallback {
    public String value;

    public DownloadCallback(String value) { this.value = value; }
}
