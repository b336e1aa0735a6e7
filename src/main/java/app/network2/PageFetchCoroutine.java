/*
 * Runs as a two-argument suspend lambda that returns a JobSubmitter for a host, reusing the one
 * cached in NetworkRequestManager when there is one. invoke builds a fresh copy through create,
 * storing the ScrollRunnable scope in data, then runs invokeSuspend. invokeSuspend has two states:
 * state 0 checks the inputs and starts a Refresher, and state 1 resumes after that start
 * suspended. The fields policy and data carry the refresher and the scope across the suspension.
 */
package app.network2;

public final class PageFetchCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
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
         kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
         int label = this.state;
         ScopeHolder holder = this.value;
         String siteHost = this.host;
         NetworkRequestManager manager = this.listener;
         Refresher refresher;
         ScrollRunnable scope;
         if (label != 0) {
            refresher = this.policy;
            scope = (ScrollRunnable) this.data;
            kotlin.ResultKt.throwOnFailure(res);
         } else {
            kotlin.ResultKt.throwOnFailure(res);
            scope = (ScrollRunnable) this.data;
            // A cached submitter for a different host raises an error rather than counting as a
            // miss; one for the same host is returned at once.
            JobSubmitter cached = manager.getCachedResult();
            if (cached != null) {
               if (!kotlin.jvm.internal.Intrinsics.areEqual(cached.getTag(), siteHost)) {
                  throw new RefreshException(ErrorCode.ERROR_4, ValueType.TYPE_79, null);
               }
            } else {
               cached = null;
            }

            if (cached != null) {
               return cached;
            }

            // key is the timeout handed to start; any value under 5000, such as 4999, fails with
            // ERROR_11.
            long timeout = this.key;
            if (timeout < 5000L) {
               throw new RefreshException(ErrorCode.ERROR_11, ValueType.TYPE_45, null);
            }

            if (androidx.core.content.ContextCompat.checkSelfPermission(manager.getApplication(), "android.permission.INTERNET") != 0) {
               throw new RefreshException(ErrorCode.ERROR_3, ValueType.TYPE_81, null);
            }

            // A Refresher passed to the constructor is used as it is; otherwise a new one wraps a
            // RefreshExecutor, as a ContainerFragment when url equals TRANSIENT_POLICY and as a
            // TokenRefresher for any other url.
            refresher = this.result;
            if (refresher == null) {
               RefreshExecutor executor = new RefreshExecutor(siteHost, holder, scope, manager.getTracker());
               ProtoMessageInfoFactory transientPolicy = ProtoMessageInfoFactory.TRANSIENT_POLICY;
               refresher = kotlin.jvm.internal.Intrinsics.areEqual(this.url, transientPolicy) ? new ContainerFragment(executor) : new TokenRefresher(executor, holder, scope);
            }

            // The scope, the refresher and state 1 are saved before start is called, because a
            // suspended start resumes through the label != 0 branch, which reads only these
            // fields.
            this.data = scope;
            this.policy = refresher;
            this.state = 1;
            if (refresher.start(timeout, this) == suspended) {
               return suspended;
            }
         }

         // Both paths reach this point only after start has returned without suspending, and the
         // new submitter replaces the manager's cached one.
         JobSubmitter submitter = new JobSubmitter(refresher, siteHost, holder, scope);
         manager.setCachedResult(submitter);
         return submitter;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      PageFetchCoroutine coroutine = new PageFetchCoroutine(this.listener, this.host, this.key, this.result, this.value, this.url, completion);
      coroutine.data = value;
      return coroutine;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // The Unit passed in here is only checked by throwOnFailure in state 0.
      return ((PageFetchCoroutine) create((ScrollRunnable) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   public PageFetchCoroutine(NetworkRequestManager listener, String host, long key, Refresher result, ScopeHolder value, ProtoMessageInfoFactory url, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.listener = listener;
      this.host = host;
      this.key = key;
      this.result = result;
      this.value = value;
      this.url = url;
   }
}
