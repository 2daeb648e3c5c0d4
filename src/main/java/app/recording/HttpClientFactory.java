/*
 * Builds an OkHttp client with a 30-second connect timeout and a 60-second read timeout that
 * retries on connection failure. The client is passed to ClientConfigurator.configure and then
 * returned. instance is a shared zero-argument function.
 */
package app.recording;

import app.vpn.selfheal.ClientConfigurator;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Creates and configures an HTTP client. */
public final class HttpClientFactory extends Lambda implements Function0 {

    public static final HttpClientFactory instance = new HttpClientFactory(0);

    public HttpClientFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(30L, unit);
        builder.readTimeout(60L, unit);
        builder.retryOnConnectionFailure(true);
        OkHttpClient httpClient = builder.build();
        // configure runs on the already built client, and its return value is ignored, so callers
        // get the same object built here.
        ClientConfigurator.configure(httpClient);
        return httpClient;
    }
}
