/*
 * Replaces Spinner's built-in drop-down with a modal ListPopupWindow anchored to the spinner. The
 * adapter set on the spinner is copied into the popup. A click opens the popup at once, or after
 * the next layout pass when the spinner is not ready. Item clicks come back from the popup to the
 * spinner's itemClickListener. The popup is created only after the super constructor returns, so
 * an override that runs during it must allow for a null popup.
 */
package app.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

/**
 * Spinner whose choices open in the app's own drop-down popup. A click on an item selects it,
 * reports it to itemClickListener and closes the popup.
 */
public class PopupSpinner extends Spinner {
    /**
     * Created in the three-argument constructor; null only while Spinner's constructor is running.
     */
    DropdownPopup popup;
    /**
     * Spinner rejects setOnItemClickListener, so item clicks are reported through this field
     * instead.
     */
    AdapterView.OnItemClickListener itemClickListener;

    public PopupSpinner(Context context) {
        this(context, null);
    }

    public PopupSpinner(Context context, AttributeSet attrs) {
        // Defaults to the theme's spinnerStyle, as the platform Spinner does.
        this(context, attrs, android.R.attr.spinnerStyle);
    }

    public PopupSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.popup = new DropdownPopup(context, attrs, defStyle, this);
    }

    /**
     * Only adapters that are also ListAdapters (every BaseAdapter is) reach the popup.
     */
    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        super.setAdapter(adapter);
        // Null while the super constructor runs.
        if (this.popup != null) {
            // A SpinnerAdapter that is not also a ListAdapter leaves the popup with no adapter, so
            // it shows no items.
            this.popup.setAdapter(adapter instanceof ListAdapter ? (ListAdapter) adapter : null);
        }
    }

    /**
     * Opens the popup. Before the spinner is attached and laid out, the popup waits for the next
     * layout pass and shows itself then.
     */
    @Override
    public boolean performClick() {
        // The click sound plays even when the popup is already showing and nothing else happens.
        playSoundEffect(SoundEffectConstants.CLICK);
        if (!this.popup.isShowing()) {
            // The popup can place itself only against an anchor that is both attached to a window
            // and already laid out.
            if (getWindowToken() != null && isLaidOut()) {
                this.popup.show();
            } else {
                getViewTreeObserver().addOnGlobalLayoutListener(new SelfRemovingLayoutListener(this));
            }
        }
        // Always reports the click as handled, whether the popup opened, was already showing or
        // was put off.
        return true;
    }

    /**
     * Reports a click on the item at position to itemClickListener, as AdapterView does for its
     * own listener. Returns false when there is no listener.
     */
    boolean notifyItemClick(View view, int position, long id) {
        if (this.itemClickListener == null) {
            return false;
        }
        // The spinner itself is passed as the parent, as AdapterView's listener contract expects.
        this.itemClickListener.onItemClick(this, view, position, id);
        return true;
    }

    /**
     * Modal list popup anchored below its spinner.
     */
    static class DropdownPopup extends ListPopupWindow {
        final PopupSpinner spinner;
        ListAdapter adapter;

        DropdownPopup(Context context, AttributeSet attrs, int defStyle, PopupSpinner spinner) {
            super(context, attrs, defStyle);
            this.spinner = spinner;
            setAnchorView(spinner);
            // Modal makes the popup take focus and touch input, so a touch outside dismisses it
            // instead of reaching the views beneath.
            setModal(true);
            setOnItemClickListener(new SpinnerItemClickListener(this, spinner));
        }

        @Override
        public void setAdapter(ListAdapter adapter) {
            super.setAdapter(adapter);
            // Stored so package code can read the adapter the popup shows.
            this.adapter = adapter;
        }
    }
}
