/*
 * Finds the size in bytes of the resource at a URL and returns it as a Long, with -1 when it
 * cannot be found. One OkHttp client with 8-second connect and read timeouts serves both requests.
 * A HEAD request comes first, and a positive Content-Length from a successful response is returned
 * at once. Otherwise a GET for a single byte is sent and the total is read from the Content-Range
 * header. Any error thrown along the way ends in -1 instead of an exception.
 */
package app.tasks;

import java.util.concurrent.TimeUnit;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;


public final class ContentLengthProbe extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $url;
    /**
     * Holds the CoroutineScope receiver handed to create; invokeSuspend reads it back but only
     * casts it.
     */
    public Object L$0;

    public ContentLengthProbe(String str, Continuation continuation) {
        super(2, continuation);
        this.$url = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets a fresh instance carrying the same URL, so runs do not share the
        // receiver slot.
        ContentLengthProbe contentLengthProbe = new ContentLengthProbe(this.$url, continuation);
        contentLengthProbe.L$0 = obj;
        return contentLengthProbe;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body straight away with Unit as the resumed value, so the probe completes
        // within this call.
        return ((ContentLengthProbe) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;
        Object coroutineSingletons = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        String str = this.$url;
        try {
            OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
            TimeUnit timeUnit = TimeUnit.SECONDS;
            httpClientBuilder.connectTimeout(8L, timeUnit);
            httpClientBuilder.readTimeout(8L, timeUnit);
            OkHttpClient httpClient = httpClientBuilder.build();
            Request.Builder httpRequestBuilder = new Request.Builder();
            httpRequestBuilder.url(str);
            httpRequestBuilder.method("HEAD", null);
            httpRequestBuilder.header("User-Agent", "VLC/3.0");
            // execute is a blocking call; a connection failure or timeout throws here and ends up
            // as -1 through the outer catch.
            Response response = httpClient.newCall(httpRequestBuilder.build()).execute();
            Long length;
            boolean usable;
            try {
                String contentLength = response.header("Content-Length");
                // toLongOrNull gives null for a value that is not a whole number, so a malformed
                // header counts the same as a missing one.
                length = contentLength != null ? StringsKt.toLongOrNull(contentLength) : null;
                usable = response.isSuccessful() && length != null;
            } catch (Throwable th) {
                try {
                    throw th;
                } catch (Throwable th2) {
                    CloseableKt.closeFinally(response, th);
                    throw th2;
                }
            }
            // Needs both a success status and a parsed value, and a length of 0 also falls through
            // to the range request; a 200 response with Content-Length 1048576 returns 1048576
            // here after the response is closed.
            if (usable && length.longValue() > 0) {
                CloseableKt.closeFinally(response, null);
                return length;
            }
            CloseableKt.closeFinally(response, null);
            // HEAD gave no usable length: ask for the first byte and read the total from Content-Range
            Request.Builder httpRequestBuilder2 = new Request.Builder();
            httpRequestBuilder2.url(str);
            httpRequestBuilder2.header("Range", "bytes=0-0");
            httpRequestBuilder2.header("User-Agent", "VLC/3.0");
            Response rangeResponse = httpClient.newCall(httpRequestBuilder2.build()).execute();
            long longValue;
            try {
                String contentRange = rangeResponse.header("Content-Range");
                // The whole header is the default when it has no slash; for "bytes 0-0/52428800"
                // the text after the last '/' is "52428800", while a total of "*" does not parse
                // and gives null.
                Long total = contentRange != null ? StringsKt.toLongOrNull(StringsKt.substringAfterLast(contentRange, '/', contentRange)) : null;
                // A missing or unparsable Content-Range gives -1; the status of the range response
                // is not checked.
                longValue = total != null ? total.longValue() : -1L;
            } catch (Throwable th3) {
                try {
                    throw th3;
                } catch (Throwable th4) {
                    CloseableKt.closeFinally(rangeResponse, th3);
                    throw th4;
                }
            }
            CloseableKt.closeFinally(rangeResponse, null);
            result = new Long(longValue);
        } catch (Throwable th5) {
            result = ResultKt.createFailure(th5);
        }
        // Any captured failure becomes -1, so callers always get a Long and must treat -1 as
        // unknown.
        return result instanceof Result.Failure ? new Long(-1L) : result;
    }
}
