/*
 * Abstract contract of a contextual mode. Subclasses supply the title, subtitle, custom view, menu
 * and inflater, plus invalidate, finish and refresh. The base class keeps only the title-optional
 * flag.
 */
package app.content;

import android.view.MenuInflater;
import android.view.View;

/**
 * A contextual mode with its own title, subtitle, custom view and menu.
 */
public abstract class BaseActionMode {
    /**
     * Stays false until setTitleOptional runs; isTitleOptional reads only this field.
     */
    private boolean titleOptional;

    public abstract void setTitle(CharSequence title);

    public abstract void setSubtitle(CharSequence subtitle);

    public abstract void setTitleRes(int resId);

    public abstract void setSubtitleRes(int resId);

    /**
     * Hint that the title may be left out when space is short. Subclasses that override this call
     * super so the flag is kept.
     */
    public void setTitleOptional(boolean optional) {
        this.titleOptional = optional;
    }

    public boolean isTitleOptional() {
        return this.titleOptional;
    }

    public abstract void setCustomView(View view);

    /**
     * Asks the mode's callback to prepare its menu again.
     */
    public abstract void invalidate();

    /**
     * Ends the mode.
     */
    public abstract void finish();

    public abstract MenuBuilder getMenu();

    public abstract CharSequence getTitle();

    public abstract CharSequence getSubtitle();

    public abstract View getCustomView();

    public abstract MenuInflater getMenuInflater();

    /**
     * Prepares the menu again and redraws the mode's view.
     */
    public abstract void refresh();
}
