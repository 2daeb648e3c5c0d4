package de.melsaren.backend;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import stubs.BackendStandIn;

/**
 * stubs.BackendStandIn on a free port, for the Kotlin tests: the Kotlin compiler does not see the
 * stubs/ source root, so this wrapper shows only JDK types.
 */
public final class StandIn implements AutoCloseable {
    private final BackendStandIn server;

    public StandIn() throws IOException {
        server = new BackendStandIn(0, "http://127.0.0.1:8089", "demo", "demo");
    }

    public String baseUrl() {
        return server.baseUrl();
    }

    public Map<String, String> registered() {
        return server.registered;
    }

    public List<Map<String, String>> diagUploads() {
        return server.diagUploads;
    }

    @Override
    public void close() {
        server.close();
    }
}
