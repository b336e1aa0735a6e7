package app.network2;

public final class FetchContinuation2 extends ni.C_2 {
   public Object saved;
   public Ke.E_2 policy;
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

   public FetchContinuation2(NetworkRequestManager result, Ph.E_2 completion) {
      super(completion);
      this.result = result;
   }
}
