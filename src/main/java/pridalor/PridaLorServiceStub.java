package pridalor;

import android.os.Binder;

/**
 * Abstract Binder base for the service side of IPridaLorService.
 */
public abstract class PridaLorServiceStub extends Binder implements IPridaLorService {
    public static final int DEFAULT_CODE = 0;
}
