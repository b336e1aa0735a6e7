/*
 * Keeps a mutable Status for a StatusResult, starting at Status.E until setStatus replaces it.
 */
package app.region;

import app.hms.StatusResult;

import com.huawei.hms.support.api.client.Status;

public abstract class StatusHolder implements StatusResult {
    public Status status = Status.E;

    public Status getStatus() {
        return this.status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
