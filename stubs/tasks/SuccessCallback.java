// Stand-in for tasks.SuccessCallback, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package tasks;

import tasks.SuccessCallback;

public interface SuccessCallback {
    void onSuccess(Object o);
}
