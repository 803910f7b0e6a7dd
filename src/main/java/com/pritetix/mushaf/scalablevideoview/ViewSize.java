package com.pritetix.mushaf.scalablevideoview;

/**
 * A width and a height in pixels.
 */
public final class ViewSize {
    public final int width;
    public final int height;

    public ViewSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
