// Stand-in for app.crypto.JceDict, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package app.crypto;

public class JceDict {
    public int maxCount;
    public int delaySeconds;
}
