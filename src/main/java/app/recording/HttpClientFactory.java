package app.recording;

import Q2.v_2;
import Q2.w_2;

import app.vpn.selfheal.ClientConfigurator;

import java.util.concurrent.TimeUnit;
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
        v_2 builder = new v_2();
        TimeUnit unit = TimeUnit.SECONDS;
        // The first builder setting is 30 seconds and the second is 60 seconds.
        builder.a(30L, unit);
        builder.b(60L, unit);
        builder.f_2 = true;
        w_2 httpClient = new w_2(builder);
        // Runs after build(), so it acts on the finished client, not on the builder.
        ClientConfigurator.configure(httpClient);
        return httpClient;
    }
}
