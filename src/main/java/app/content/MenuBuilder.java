/*
 * Holds a context, an optional selection callback and a show-as-action mode.
 * dispatchMenuItemSelected is the one path by which a selected item leaves the menu, and it goes
 * to whichever callback was set last.
 */
package app.content;

import android.content.Context;
import android.view.MenuItem;

/**
 * Menu of an action mode. Selected items are handed to its callback.
 */
public class MenuBuilder {
    /**
     * The context the menu belongs to.
     */
    private final Context context;
    /**
     * Null until setCallback runs; it may be replaced, or cleared with null, at any time.
     */
    private MenuBuilderCallback callback;

    /**
     * How the menu's items are shown as actions, as MenuItem's SHOW_AS_ACTION values: 0 never, 1
     * if there is room.
     */
    int mode;

    public MenuBuilder(Context context) {
        this.context = context;
    }

    public void setCallback(MenuBuilderCallback callback) {
        this.callback = callback;
    }

    /**
     * Hands a selected item to the callback. Returns false when there is no callback or it did not
     * handle the item.
     */
    boolean dispatchMenuItemSelected(MenuItem item) {
        // With no callback, the && stops early and the item is reported as not handled without any
        // call.
        return this.callback != null && this.callback.onMenuItemSelected(this, item);
    }

    /**
     * Told when an item of the menu is selected.
     */
    public interface MenuBuilderCallback {

        /**
         * Returns true when the item was handled.
         */
        boolean onMenuItemSelected(MenuBuilder menu, MenuItem item);
    }
}
