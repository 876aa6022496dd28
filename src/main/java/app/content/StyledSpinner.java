/*
 * A Spinner that reads the background and popupBackground attributes from its attrs and style, and
 * resolves them through ThemedAttributes. The background is set in every case, and the popup
 * background only when a value is defined for it. From API 16 the popup background goes through
 * the public setter, on API 11 to 15 through the private mPopup field, and before that it is not
 * applied. The TypedArray is recycled once both drawables have been read.
 */
package app.content;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ListPopupWindow;
import android.widget.Spinner;

import java.lang.reflect.Field;

public final class StyledSpinner extends Spinner {

    /*

      Spinner that applies the background and popup background given by its style attributes.

     */

    private static final int[] STYLE_ATTRS = new int[]{
            android.R.attr.background,
            android.R.attr.popupBackground
    };

    public StyledSpinner(Context context) {
        this(context, null);
    }

    public StyledSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.spinnerStyle);
    }

    public StyledSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Indices 0 and 1 of the result follow the order of STYLE_ATTRS, so index 0 is the
        // background and index 1 the popup background; defStyle supplies the values the attrs
        // leave out.
        TypedArray attributesArray = context.obtainStyledAttributes(attrs, STYLE_ATTRS, defStyle, 0);
        ThemedAttributes themedResources = new ThemedAttributes(context, attributesArray);


        // This runs even without a background value; ThemedAttributes then returns what
        // TypedArray.getDrawable gives, which is null for an undefined attribute, and the
        // background is cleared.
        setBackgroundDrawable(themedResources.getDrawable(0));

        if (themedResources.attributes.hasValue(1)) {
            Drawable dropdownDrawable = themedResources.getDrawable(1);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                setPopupBackgroundDrawable(dropdownDrawable);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // Older platforms only expose the popup through the private mPopup field
                try {
                    Field popupField = Spinner.class.getDeclaredField("mPopup");
                    popupField.setAccessible(true);

                    Object popup = popupField.get(this);
                    // Any other popup type is left unchanged.
                    if (popup instanceof ListPopupWindow) {
                        ((ListPopupWindow) popup).setBackgroundDrawable(dropdownDrawable);
                    }
                } catch (NoSuchFieldException ex) {
                    // A missing field or denied access is printed and otherwise ignored, and the
                    // popup keeps its default background.
                    ex.printStackTrace();
                } catch (IllegalAccessException ex) {
                    ex.printStackTrace();
                }
            }
        }

        // Recycled only after every read, because a TypedArray must not be used once it is
        // recycled.
        themedResources.attributes.recycle();
    }
}
