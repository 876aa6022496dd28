/*
 * Fits a video inside the screen while keeping its aspect ratio. It compares the two ratios by
 * cross-multiplying, then fills one screen dimension and scales the other. The result is computed
 * once in the constructor and read through the getters.
 */
package app.content;

/**
 * The largest size with the video's aspect ratio that fits the screen. A video of unknown size
 * takes the whole screen.
 */
public final class VideoSizeCalculator {
    private final int width;
    private final int height;

    public VideoSizeCalculator(int videoWidth, int videoHeight, int screenWidth, int screenHeight) {
        // A zero or negative video dimension means the size is unknown, and the video takes the
        // full screen unchanged.
        if (videoWidth <= 0 || videoHeight <= 0) {
            width = screenWidth;
            height = screenHeight;
        } else if ((long) videoWidth * screenHeight > (long) screenWidth * videoHeight) {
            // Wider than the screen: full width, height scaled down.
            width = screenWidth;
            // Example: a 1920x1080 video on a 1080x1920 screen gives 1920*1920 = 3686400 >
            // 1080*1080 = 1166400, so the width is 1080 and the height is 1080*1080/1920 = 607,
            // truncated from 607.5.
            height = (int) ((long) screenWidth * videoHeight / videoWidth);
        } else {
            // Taller or equal ratio: a 1000x2000 video on a 1920x1080 screen gives 1000*1080 <=
            // 1920*2000, so the width is 1080*1000/2000 = 540 and the height stays 1080. The long
            // arithmetic keeps the products from overflowing int.
            width = (int) ((long) screenHeight * videoWidth / videoHeight);
            height = screenHeight;
        }
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }
}
