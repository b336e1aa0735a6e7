// Stand-in for the HUAWEI ID sign-in SDK (HUAWEI Mobile Services, not served): an error that carries a Status.
package hmserror;

import com.huawei.hms.support.api.client.Status;

public class StatusException extends Exception {
    public final Status status;

    public StatusException(Status status) {
        super("status " + status.C);
        this.status = status;
    }
}
