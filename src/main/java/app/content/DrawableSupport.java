/*
 * Static one-line forwards to Drawable methods, giving callers a single entry point. Each
 * forwarded call needs the platform level that introduced it, and none of these methods checks the
 * version.
 */
package app.content;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

/**
 * Static forwards to a drawable's own platform methods.
 */
public final class DrawableSupport {

    private DrawableSupport() {
    }

    public static void jumpToCurrentState(Drawable drawable) {
        drawable.jumpToCurrentState();
    }

    public static void setAutoMirrored(Drawable drawable, boolean mirrored) {
        drawable.setAutoMirrored(mirrored);
    }

    public static boolean isAutoMirrored(Drawable drawable) {
        return drawable.isAutoMirrored();
    }

    public static void setTint(Drawable drawable, int tint) {
        // tint is a packed ARGB colour int.
        drawable.setTint(tint);
    }

    public static void setTintList(Drawable drawable, ColorStateList tint) {
        drawable.setTintList(tint);
    }

    /**
     * The mode sets how the tint colour is combined with the drawable's own pixels.
     */
    public static void setTintMode(Drawable drawable, PorterDuff.Mode tintMode) {
        drawable.setTintMode(tintMode);
    }

    public static void setHotspot(Drawable drawable, float x, float y) {
        // x and y are in the drawable's own coordinates and mark where touch feedback is centred.
        drawable.setHotspot(x, y);
    }

    public static void setHotspotBounds(Drawable drawable, int left, int top, int right, int bottom) {
        drawable.setHotspotBounds(left, top, right, bottom);
    }
}
