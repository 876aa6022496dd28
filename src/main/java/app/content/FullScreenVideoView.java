/*
 * Once both stored dimensions are positive, the view ignores the parent's measure specs and
 * reports exactly those sizes. Otherwise VideoView's own measuring applies, which keeps the
 * video's aspect ratio.
 */
package app.content;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * VideoView that measures to the size given by setFullScreenDimensions once that is set.
 */
public final class FullScreenVideoView extends VideoView {
    private int fullScreenWidth;
    private int fullScreenHeight;

    public FullScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setFullScreenDimensions(int width, int height) {
        this.fullScreenWidth = width;
        this.fullScreenHeight = height;
        // New sizes take effect only on the next measure pass, so a layout is requested.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // If either value is zero or negative, the view measures as VideoView does, so (0, 0)
        // brings back normal measuring.
        if (fullScreenWidth > 0 && fullScreenHeight > 0) {
            setMeasuredDimension(fullScreenWidth, fullScreenHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
