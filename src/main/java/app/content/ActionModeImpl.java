/*
 * Implements an action mode on top of an ActionBarView and a MenuBuilder. Title, subtitle and
 * custom view calls go to the bar, while menu preparation, item clicks and teardown go to the
 * ActionModeCallback. The constructor creates the menu in SHOW_AS_ACTION_IF_ROOM mode and
 * registers this object as its callback, so item selections arrive in onMenuItemSelected. finish
 * runs the destroy callback at most once per instance.
 */
package app.content;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import java.lang.ref.WeakReference;

public final class ActionModeImpl extends BaseActionMode implements MenuBuilder.MenuBuilderCallback {
    private ActionModeSupport.ActionModeCallback callback;
    private MenuBuilder menu;
    private ActionBarView actionBarView;
    private Context context;
    /**
     * The custom view is held weakly, so getCustomView returns null once the view has been
     * collected, or after setCustomView(null).
     */
    private WeakReference<View> customViewRef;
    private boolean isTitleOptional;
    /**
     * Set by the first finish call; later calls return early, so neither onDestroyActionMode nor
     * the accessibility event is repeated.
     */
    private boolean finished;

    @Override
    public final void setTitle(CharSequence title) {
        this.actionBarView.setTitle(title);
    }

    @Override
    public final void setSubtitle(CharSequence subtitle) {
        this.actionBarView.setSubtitle(subtitle);
    }

    /**
     * Resolves the string resource through the context given to the constructor before passing it
     * to the bar.
     */
    @Override
    public final void setTitleRes(int resId) {
        String title = this.context.getString(resId);
        this.actionBarView.setTitle(title);
    }

    @Override
    public final void setSubtitleRes(int resId) {
        String subtitle = this.context.getString(resId);
        this.actionBarView.setSubtitle(subtitle);
    }

    @Override
    public final void setTitleOptional(boolean optional) {
        super.setTitleOptional(optional);
        this.actionBarView.setTitleOptional(optional);
    }

    /**
     * Reads the flag held by the bar, which setTitleOptional updates.
     */
    @Override
    public final boolean isTitleOptional() {
        return this.actionBarView.titleOptional;
    }

    @Override
    public final void setCustomView(View view) {
        this.actionBarView.setCustomView(view);
        this.customViewRef = view != null ? new WeakReference<>(view) : null;
    }

    /**
     * Only reruns the prepare callback against the existing menu; refresh does the same and then
     * also refreshes the bar.
     */
    @Override
    public final void invalidate() {
        this.callback.onPrepareActionMode(this, this.menu);
    }

    @Override
    public final void finish() {
        if (this.finished) {
            return;
        }

        this.finished = true;
        this.actionBarView.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        this.callback.onDestroyActionMode(this);
    }

    @Override
    public final MenuBuilder getMenu() {
        return this.menu;
    }

    @Override
    public final CharSequence getTitle() {
        return this.actionBarView.title;
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.actionBarView.subtitle;
    }

    @Override
    public final View getCustomView() {
        return this.customViewRef != null ? this.customViewRef.get() : null;
    }

    /**
     * Makes a new MenuInflater on each call, bound to the constructor's context.
     */
    @Override
    public final MenuInflater getMenuInflater() {
        return new MenuInflater(this.context);
    }

    /**
     * Selections on the menu come here through the callback registered in the constructor; they
     * are passed to onActionItemClicked, and its result is returned.
     */
    @Override
    public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        return this.callback.onActionItemClicked(this, item);
    }

    @Override
    public final void refresh() {
        this.callback.onPrepareActionMode(this, this.menu);
        this.actionBarView.refresh();
    }

    /**
     * Each instance owns a fresh MenuBuilder, so menu items never carry over between action modes.
     */
    public ActionModeImpl(Context context, ActionBarView actionBarView, ActionModeSupport.ActionModeCallback callback, boolean isTitleOptional) {
        this.context = context;
        this.actionBarView = actionBarView;
        this.callback = callback;
        MenuBuilder menu = new MenuBuilder(context);
        menu.mode = MenuItem.SHOW_AS_ACTION_IF_ROOM;
        this.menu = menu;
        this.menu.setCallback(this);
        this.isTitleOptional = isTitleOptional;
    }
}
