// Stand-in for the HUAWEI ID sign-in SDK (HUAWEI Mobile Services, not served): a finished task with a result or an error.
package result;

public class ResultTask {
    public Object result;
    public Exception error;
    public boolean complete;

    public boolean isSuccessful() {
        return complete && error == null;
    }

    public Object getResult() {
        return result;
    }
}
