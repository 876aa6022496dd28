/*
 * Pairs a TypedArray with its Context to resolve drawable attributes. Resource references go
 * through a ResourceDrawableLoader created on first use; other values go through the TypedArray
 * itself. The caller keeps ownership of the TypedArray and must recycle it, as StyledSpinner does.
 */
package app.content;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

public final class ThemedAttributes {
    public final Context context;
    public final TypedArray attributes;
    public ResourceDrawableLoader drawableLoader;

    public final Drawable getDrawable(int index) {
        int resourceId;
        // A resource id of 0 means the value is not a reference, for example an inline color.
        // Those values fall back to TypedArray.getDrawable, which also returns null when the
        // attribute is absent.
        if (this.attributes.hasValue(index) && (resourceId = this.attributes.getResourceId(index, 0)) != 0) {
            if (this.drawableLoader == null) {
                this.drawableLoader = new ResourceDrawableLoader(this.context);
            }

            return drawableLoader.load(resourceId);
        } else {
            return this.attributes.getDrawable(index);
        }
    }

    public ThemedAttributes(Context context, TypedArray attributes) {
        this.context = context;
        this.attributes = attributes;
    }
}
