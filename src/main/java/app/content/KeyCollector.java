/*
 * Keeps a reference to a content manager and has no behaviour of its own.
 */
package app.content;

/**
 * Collects keys for a content manager.
 */
final class KeyCollector {
    private final ContentManager manager;

    KeyCollector(ContentManager manager) {
        this.manager = manager;
    }
}
