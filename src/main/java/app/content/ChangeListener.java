/*
 * Callback with one no-argument method, which WeakListenerList calls on each listener it can still
 * reach.
 */
package app.content;

public interface ChangeListener<T> {
    void onChanged();
}
