// Stand-in for a renamed HMS PBKDF2 key derivation, used by app/util4/MiscUtils.kt.
package jg;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public final class A_2 {
    /** PBKDF2 with HMAC-SHA256 (or HMAC-SHA1) over the password and salt; keyBits long. */
    public static byte[] A(char[] password, byte[] salt, int keyBits, boolean sha256) {
        try {
            SecretKeyFactory f = SecretKeyFactory.getInstance(sha256 ? "PBKDF2WithHmacSHA256" : "PBKDF2WithHmacSHA1");
            return f.generateSecret(new PBEKeySpec(password, salt, 10000, keyBits)).getEncoded();
        } catch (java.security.GeneralSecurityException e) {
            android.util.Log.e("PBKDF2", "pbkdf exception : " + e.getMessage());
            return new byte[0];
        }
    }
}
