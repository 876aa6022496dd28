/*
 * Groups the callback interface through which an action mode reports item clicks, asks for its
 * menu to be prepared and signals its end. The outer class is only a holder and can't be
 * instantiated.
 */
package app.content;

import android.view.MenuItem;

/**
 * Types of the app's action modes.
 */
public final class ActionModeSupport {

    private ActionModeSupport() {
    }

    /**
     * Told what happens in an action mode.
     */
    public interface ActionModeCallback {

        /**
         * An item of the mode's menu was selected. Returns true when it was handled.
         */
        boolean onActionItemClicked(BaseActionMode mode, MenuItem item);

        /**
         * The mode's menu is to be brought up to date. Returns true when it changed.
         */
        boolean onPrepareActionMode(BaseActionMode mode, MenuBuilder menu);

        /**
         * The mode has ended.
         */
        void onDestroyActionMode(BaseActionMode mode);
    }
}
