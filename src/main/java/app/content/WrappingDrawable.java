/*
 * Wraps another drawable and forwards drawing, bounds, state, sizing, level, tint and hotspot
 * calls to it. It registers itself as the inner drawable's callback, so invalidation and
 * scheduling requests from the inner drawable pass through the wrapper to whatever holds the
 * wrapper. Replacing the inner drawable through setWrappedDrawable moves that callback from the
 * old drawable to the new one.
 */
package app.content;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

class WrappingDrawable extends Drawable implements Drawable.Callback {
  private Drawable wrapped;

  public WrappingDrawable(Drawable wrapped) {
    setWrappedDrawable(wrapped);
  }


  @Override public void draw(Canvas canvas) {
    wrapped.draw(canvas);
  }


  @Override public void setBounds(int left, int top, int right, int bottom) {
    // super.setBounds keeps the wrapper's own getBounds equal to the rectangle handed to the inner
    // drawable.
    super.setBounds(left, top, right, bottom);
    wrapped.setBounds(left, top, right, bottom);
  }


  @Override public void setChangingConfigurations(int configs) {
    wrapped.setChangingConfigurations(configs);
  }


  @Override public int getChangingConfigurations() {
    return wrapped.getChangingConfigurations();
  }


  @Override public void setDither(boolean dither) {
    wrapped.setDither(dither);
  }


  @Override public void setFilterBitmap(boolean filter) {
    wrapped.setFilterBitmap(filter);
  }


  @Override public void setAlpha(int alpha) {
    wrapped.setAlpha(alpha);
  }


  @Override public void setColorFilter(ColorFilter cf) {
    wrapped.setColorFilter(cf);
  }


  @Override public boolean isStateful() {
    return wrapped.isStateful();
  }


  @Override public boolean setState(int[] stateSet) {
    return wrapped.setState(stateSet);
  }


  @Override public int[] getState() {
    return wrapped.getState();
  }


  @Override public void jumpToCurrentState() {
    DrawableSupport.jumpToCurrentState(wrapped);
  }


  @Override public Drawable getCurrent() {
    return wrapped.getCurrent();
  }


  @Override public boolean setVisible(boolean visible, boolean restart) {
    // The wrapper's own visibility is updated first; because of ||, when that reports a change the
    // inner drawable's setVisible is not called.
    return super.setVisible(visible, restart) || wrapped.setVisible(visible, restart);
  }


  @Override public int getOpacity() {
    return wrapped.getOpacity();
  }


  @Override public Region getTransparentRegion() {
    return wrapped.getTransparentRegion();
  }


  @Override public int getIntrinsicWidth() {
    return wrapped.getIntrinsicWidth();
  }


  @Override public int getIntrinsicHeight() {
    return wrapped.getIntrinsicHeight();
  }


  @Override public int getMinimumWidth() {
    return wrapped.getMinimumWidth();
  }


  @Override public int getMinimumHeight() {
    return wrapped.getMinimumHeight();
  }


  @Override public boolean getPadding(Rect padding) {
    return wrapped.getPadding(padding);
  }


  @Override public void invalidateDrawable(Drawable who) {
    // Re-raises the inner drawable's invalidation as the wrapper's own, so the view drawing the
    // wrapper redraws; the who argument is ignored.
    invalidateSelf();
  }


  @Override public void scheduleDrawable(Drawable who, Runnable what, long when) {
    // Scheduling goes through the wrapper's own callback, with the wrapper standing as the owner
    // of the runnable.
    scheduleSelf(what, when);
  }


  @Override public void unscheduleDrawable(Drawable who, Runnable what) {
    unscheduleSelf(what);
  }


  @Override protected boolean onLevelChange(int level) {
    // setLevel on the inner drawable reports whether its appearance changed, which tells the
    // framework whether the wrapper needs a redraw.
    return wrapped.setLevel(level);
  }


  @Override public void setAutoMirrored(boolean mirrored) {
    DrawableSupport.setAutoMirrored(wrapped, mirrored);
  }


  @Override public boolean isAutoMirrored() {
    return DrawableSupport.isAutoMirrored(wrapped);
  }


  @Override public void setTint(int tintColor) {
    DrawableSupport.setTint(wrapped, tintColor);
  }


  @Override public void setTintList(ColorStateList tint) {
    DrawableSupport.setTintList(wrapped, tint);
  }


  @Override public void setTintMode(PorterDuff.Mode tintMode) {
    DrawableSupport.setTintMode(wrapped, tintMode);
  }


  @Override public void setHotspot(float x, float y) {
    DrawableSupport.setHotspot(wrapped, x, y);
  }


  @Override public void setHotspotBounds(int left, int top, int right, int bottom) {
    DrawableSupport.setHotspotBounds(wrapped, left, top, right, bottom);
  }

  public Drawable getWrappedDrawable() {
    return wrapped;
  }

  public void setWrappedDrawable(Drawable wrapped) {
    // Detaching the old drawable stops it from invalidating or scheduling through this wrapper
    // once replaced; a null argument leaves no inner drawable attached.
    if (this.wrapped != null) {
      this.wrapped.setCallback(null);
    }
    this.wrapped = wrapped;
    if (wrapped != null) {
      wrapped.setCallback(this);
    }
  }
}
