/*
 * Coroutine body that checks a URL and then fetches it right away, with no suspension point. It
 * takes a validator from lazies.first and a fetcher from lazies.second, which must be an
 * HttpFetcher. A URL that is unsupported or not allowed is rejected with ERROR_3/TYPE_72 before
 * any connection is made. A RefreshException thrown by the fetch passes through unchanged. Every
 * other exception becomes ERROR_1/TYPE_15 carrying its message.
 */
package app.network2;

import android.net.Uri;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

public final class UriFetchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LazyPair lazies;
    public final String url;
    public final RequestContext requestData;

    public UriFetchCoroutine(LazyPair lazyPair, String str, RequestContext requestContext, Continuation continuation) {
        super(2, continuation);
        lazies = lazyPair;
        url = str;
        requestData = requestContext;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        String address = this.url;
        RequestContext requestContext = this.requestData;
        return new UriFetchCoroutine(this.lazies, address, requestContext, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((UriFetchCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            String address = this.url;
            LazyPair lazyPair = this.lazies;
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(obj);
            try {
                UrlValidator validator = (UrlValidator) lazyPair.first.getValue();
                Uri uri = Uri.parse(address);
                // isSupportedUri is checked before the allow check, and both must pass. The allow
                // check compares the parsed Uri's string form, not the raw address.
                if (!UrlValidator.isSupportedUri(uri) || !validator.isAllowedUrl(uri.toString())) {
                    throw new RefreshException(ErrorCode.ERROR_3, ValueType.TYPE_72, null);
                }
                FetcherBase fetcher = (FetcherBase) lazyPair.second.getValue();
                RequestContext requestContext = this.requestData;
                // The cast requires the second lazy to hold an HttpFetcher. Any other type ends up
                // as an ERROR_1/TYPE_15 failure through the catch below.
                return ((HttpFetcher) fetcher).fetch(requestContext, address);
            } catch (RefreshException e) {
                throw e;
            } catch (Exception e2) {
                throw new RefreshException(ErrorCode.ERROR_1, ValueType.TYPE_15, e2.getMessage());
            }
        } catch (Throwable thrown) {
            // Exceptions that are already RefreshException or have been wrapped leave here through
            // sneakyThrow, unchanged and undeclared.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
