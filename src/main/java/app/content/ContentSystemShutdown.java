/*
 * Runnable that takes the content system from the services' holder, resets it and then deletes it.
 */
package app.content;

import com.syvovex.kadrm_java_proxy.CClientContentSystem;

/**
 * Resets and frees the content system that the services hold.
 */
final class ContentSystemShutdown implements Runnable {
    private final KadrmServices services;

    ContentSystemShutdown(KadrmServices services) {
        this.services = services;
    }

    @Override
    public void run() {
        CClientContentSystem contentSystem = services.contentSystemHolder.value;
        // reset runs before delete. The holder's value is not cleared here.
        contentSystem.reset();
        contentSystem.delete();
    }
}
