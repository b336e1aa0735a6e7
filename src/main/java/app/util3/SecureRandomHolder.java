package app.util3;

import java.security.SecureRandom;

/** The one SecureRandom that key and IV generation share. */
public final class SecureRandomHolder {

    public static final SecureRandom random = new SecureRandom();

    private SecureRandomHolder() {
    }
}
