package com.pritetix.mushaf.scalablevideoview;

/**
 * How ScalableVideoView places its video. The order is the one of the scalableType attribute
 * values and of ScalableVideoView.updateTransform: NONE shows the video at its own size at the
 * top left, FIT_XY stretches it over the view, FIT_* fit it whole, the nine positions show it at
 * its own size, the *_CROP ones cover the view, and *_INSIDE show it at its own size when it fits
 * and fit it otherwise.
 */
public enum ScaleType {
    NONE,
    FIT_XY,
    FIT_START, FIT_CENTER, FIT_END,
    LEFT_TOP, LEFT_CENTER, LEFT_BOTTOM, CENTER_TOP, CENTER, CENTER_BOTTOM, RIGHT_TOP, RIGHT_CENTER, RIGHT_BOTTOM,
    LEFT_TOP_CROP, LEFT_CENTER_CROP, LEFT_BOTTOM_CROP, CENTER_TOP_CROP, CENTER_CROP, CENTER_BOTTOM_CROP,
    RIGHT_TOP_CROP, RIGHT_CENTER_CROP, RIGHT_BOTTOM_CROP,
    START_INSIDE, CENTER_INSIDE, END_INSIDE
}
