// Stand-in for the HUAWEI ID sign-in SDK (HUAWEI Mobile Services, not served): completes a ResultTask.
package provider;

import result.ResultTask;

public class DatabaseProvider {
    public final ResultTask task = new ResultTask();

    public void setResult(Object result) {
        task.result = result;
        task.complete = true;
    }

    public void setError(Exception error) {
        task.error = error;
        task.complete = true;
    }
}
