/*
 * Turns a resource id into a Drawable through the given Context. Each call asks the context's
 * Resources for the drawable and applies the context's theme at that moment, so themed attributes
 * follow whatever theme the context has when load runs.
 */
package app.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Loads drawables by resource id, themed with the context's theme.
 */
public final class ResourceDrawableLoader {
    private final Context context;

    public ResourceDrawableLoader(Context context) {
        this.context = context;
    }

    /**
     * Returns a new drawable for the resource id each time. Throws Resources.NotFoundException for
     * an unknown id.
     */
    public final Drawable load(int resId) {
        return this.context.getResources().getDrawable(resId, this.context.getTheme());
    }
}
