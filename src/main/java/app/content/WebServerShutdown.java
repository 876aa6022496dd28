/*
 * Runnable that stops the web server held by the given services and frees its native object.
 */
package app.content;

import com.syvovex.kadrm_java_proxy.CSimpleWebServer;

/**
 * Stops and frees the web server that the services hold.
 */
final class WebServerShutdown implements Runnable {
    private final KadrmServices services;

    WebServerShutdown(KadrmServices services) {
        this.services = services;
    }

    @Override
    public void run() {
        CSimpleWebServer webServer = services.webServerHolder.value;
        // reset is called while the native object still exists; after delete the wrapper must not
        // be used again.
        webServer.reset();
        webServer.delete();
    }
}
