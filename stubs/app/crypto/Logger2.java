// Stand-in for a renamed BouncyCastle asymmetric (public) key parameter, used by app/util3/AppUtils.kt.
package app.crypto;

public class Logger2 {
}
