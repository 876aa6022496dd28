/*
 * Wraps a PopupWindow whose content is a list that is built on the first show. setAdapter only
 * stores the adapter until then and afterwards also passes it to the list, so it may be called
 * before or after showing. show either opens the window as a drop-down under the anchor or, if it
 * is already open, moves it there at its current size. postShow delays that through the anchor's
 * message queue. Each show hides the selection by making the list report touch mode.
 */
package app.content;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * A list shown in a popup window below an anchor view.
 */
public class ListPopup {
    private final Context context;
    private final PopupWindow window;
    private View anchorView;
    private ListAdapter adapter;
    /**
     * Null until the first show creates it.
     */
    DropDownListView dropDownList;

    public ListPopup(Context context) {
        this.context = context;
        this.window = new PopupWindow(context);
        // WRAP_CONTENT lets the window take the size of the list's measured content.
        this.window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public View getAnchorView() {
        return this.anchorView;
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        if (this.dropDownList != null) {
            this.dropDownList.setAdapter(adapter);
        }
    }

    public boolean isShowing() {
        return this.window.isShowing();
    }

    /**
     * Shows the list below the anchor, or moves it there when already showing. The anchor must be
     * attached to a window: use postShow when it may not be yet. The selection stays hidden until
     * an item is really selected.
     */
    public void show() {
        // The list is built only once; later shows reuse the same list and listener.
        if (this.dropDownList == null) {
            this.dropDownList = new DropDownListView(this.context);
            this.dropDownList.setAdapter(this.adapter);
            this.dropDownList.setOnItemSelectedListener(new ItemSelectedListener(this));
            this.window.setContentView(this.dropDownList);
        }
        if (this.window.isShowing()) {
            // update keeps the current width and height and only moves the window to the anchor.
            this.window.update(this.anchorView, this.window.getWidth(), this.window.getHeight());
        } else {
            // showAsDropDown places the window's top-left corner at the anchor's bottom-left
            // corner, shifting it when the screen edge requires.
            this.window.showAsDropDown(this.anchorView);
        }
        // Set again on every show, so a selection made during an earlier showing is hidden again.
        this.dropDownList.selectionHidden = true;
        this.dropDownList.requestLayout();
    }

    /**
     * Shows the list once the anchor's queued runnables run, which is after it is attached, and
     * only if it then has a window.
     */
    public void postShow() {
        // The anchor must be set first; with a null anchor this line throws.
        this.anchorView.post(new WindowTokenRunnable(this));
    }

    public void dismiss() {
        this.window.dismiss();
    }

    /**
     * The popup's list. While selectionHidden is set it behaves as in touch mode, so no selection
     * is drawn.
     */
    static class DropDownListView extends ListView {
        boolean selectionHidden;

        DropDownListView(Context context) {
            super(context);
        }

        @Override
        public boolean isInTouchMode() {
            // OR-ing with the real state means touch mode can only be forced on, never turned off.
            return this.selectionHidden || super.isInTouchMode();
        }
    }
}
