/*
 * Holds NetworkRequestManager.fetchWithRetry's values in its fields across suspension. On resume
 * it stores the outcome in data, sets the sign bit of state, and calls fetchWithRetry again with
 * itself and null or zero for the other arguments.
 */
package app.network2;

public final class FetchContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object saved;
   public kotlinx.coroutines.sync.Mutex policy;
   public long key;
   public Object data;
   public int state;
   public String listener;
   public ProtoMessageInfoFactory url;
   public ScopeHolder host;
   public final NetworkRequestManager result;

   @Override
   public final Object invokeSuspend(Object res) {
      this.data = res;
      this.state |= Integer.MIN_VALUE;
      return this.result.fetchWithRetry(null, 0L, null, null, this);
   }

   public FetchContinuation2(NetworkRequestManager result, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.result = result;
   }
}
