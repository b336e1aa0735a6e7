package app.network2;

public final class PageFetchCoroutine extends ni.I_2 implements n.C_2 {
   public Refresher policy;
   public int state;
   public Object data;
   public final NetworkRequestManager listener;
   public final String host;
   public final long key;
   public final Refresher result;
   public final ScopeHolder value;
   public final ProtoMessageInfoFactory url;

   @Override
   public final Object invokeSuspend(Object res) {
      try {
         bi.A_2 suspended = bi.A_2.COROUTINE_SUSPENDED;
         int label = this.state;
         ScopeHolder holder = this.value;
         String siteHost = this.host;
         NetworkRequestManager manager = this.listener;
         Refresher refresher;
         ScrollRunnable scope;
         if (label != 0) {
            refresher = this.policy;
            scope = (ScrollRunnable) this.data;
            T9.x_2.Z(res);
         } else {
            T9.x_2.Z(res);
            scope = (ScrollRunnable) this.data;
            JobSubmitterFactory cached = manager.cachedResult;
            if (cached != null) {
               if (!Pe.A_2.R(cached.host, siteHost)) {
                  throw new RefreshException(ErrorCode.ERROR_4, ValueType.TYPE_79, null);
               }
            } else {
               cached = null;
            }

            if (cached != null) {
               return cached;
            }

            long timeout = this.key;
            if (timeout < 5000L) {
               throw new RefreshException(ErrorCode.ERROR_11, ValueType.TYPE_45, null);
            }

            if (T9.l0_2.D(manager.application, "android.permission.INTERNET") != 0) {
               throw new RefreshException(ErrorCode.ERROR_3, ValueType.TYPE_81, null);
            }

            refresher = this.result;
            if (refresher == null) {
               RefreshExecutor executor = new RefreshExecutor(siteHost, holder, scope, manager.tracker);
               ProtoMessageInfoFactory transientPolicy = ProtoMessageInfoFactory.TRANSIENT_POLICY;
               refresher = Pe.A_2.R(this.url, transientPolicy) ? new ContainerFragment(executor) : new TokenRefresher(executor, holder, scope);
            }

            this.data = scope;
            this.policy = refresher;
            this.state = 1;
            if (refresher.refresh(timeout, this) == suspended) {
               return suspended;
            }
         }

         return manager.cachedResult = new JobSubmitterFactory(refresher, siteHost, holder, scope);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   @Override
   public final Ph.E_2 create(Object value, Ph.E_2 completion) {
      PageFetchCoroutine coroutine = new PageFetchCoroutine(this.listener, this.host, this.key, this.result, this.value, this.url, completion);
      coroutine.data = value;
      return coroutine;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((PageFetchCoroutine) create((ScrollRunnable) scope, (Ph.E_2) completion)).invokeSuspend(Xg.K_2.A);
   }

   public PageFetchCoroutine(NetworkRequestManager listener, String host, long key, Refresher result, ScopeHolder value, ProtoMessageInfoFactory url, Ph.E_2 completion) {
      super(2, completion);
      this.listener = listener;
      this.host = host;
      this.key = key;
      this.result = result;
      this.value = value;
      this.url = url;
   }
}
