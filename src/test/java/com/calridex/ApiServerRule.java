/*
 * Wraps each test. before starts the server and sets JVM-wide proxy properties so the app's
 * requests reach it. after stops the server and clears the four properties, undoing any port
 * change a test made. waitFor lets tests poll for the results of background work between
 * main-looper idles.
 */
package com.calridex;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.util.concurrent.Callable;

import javax.net.ssl.HttpsURLConnection;

import apiserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in API server and points the JVM's HTTP and HTTPS proxies at it; HTTPS trusts its key.
 */
public class ApiServerRule extends ExternalResource {
    private ApiServer server;

    @Override
    protected void before() throws Exception {
        // Port 0 lets the server choose a free port, which is read back through getPort and
        // getTlsProxyPort.
        server = ApiServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.getTlsProxyPort()));
        HttpsURLConnection.setDefaultSSLSocketFactory(ApiServer.sslContext().getSocketFactory());
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    public ApiServer server() {
        return server;
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling before each check runs the callbacks posted to the main thread, so waitFor(()
            // -> true) simply drains the looper once. The condition is always checked once more
            // before a timeout is raised.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }
}
