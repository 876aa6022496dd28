/*
 * Holds listeners through weak references and notifies each one that can still be reached.
 */
package app.content;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class WeakListenerList<T> {
    private final LinkedList<WeakReference<ChangeListener<T>>> references = new LinkedList<>();

    public final void notifyListeners(@NotNull ChangeListener<T> changeListener) {
        List<WeakReference<ChangeListener<T>>> snapshot = new ArrayList<>();
        // The references are copied under the lock and the callbacks run after it is released. A
        // listener therefore runs without holding this list's monitor, and the current pass works
        // on the snapshot.
        synchronized (this) {
            snapshot.addAll(this.references);
        }

        for (WeakReference<ChangeListener<T>> reference : snapshot) {
            ChangeListener<T> listener = reference.get();
            // A collected listener leaves a cleared reference, which is skipped here but not
            // removed from the list.
            if (listener != null) {
                listener.onChanged();
            }
        }
    }
}
