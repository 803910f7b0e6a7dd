package com.pritetix.mushaf.scalablevideoview;

import android.graphics.Matrix;

/**
 * Builds the transform that places a video in a TextureView. The view first stretches the video
 * over its whole area; each matrix then scales that picture about a pivot of the view. Pivots are
 * numbered 1 to 9: 1 to 3 on the left edge (top, center, bottom), 4 to 6 on the vertical center
 * line and 7 to 9 on the right edge, so 1 is the top left, 5 the center and 9 the bottom right.
 */
public final class ScaleMatrixCalculator {
    public final ViewSize viewSize;
    public final ViewSize videoSize;

    public ScaleMatrixCalculator(ViewSize viewSize, ViewSize videoSize) {
        this.viewSize = viewSize;
        this.videoSize = videoSize;
    }

    /** Scales the stretched picture by sx and sy about the pivot. */
    public Matrix scaledMatrix(float sx, float sy, int pivot) {
        int column = (pivot - 1) / 3;
        int row = (pivot - 1) % 3;
        Matrix matrix = new Matrix();
        matrix.setScale(sx, sy, viewSize.width * column / 2f, viewSize.height * row / 2f);
        return matrix;
    }

    /** The video at its own pixel size, placed at the pivot. */
    public Matrix positionedMatrix(int pivot) {
        return videoScaled(1f, pivot);
    }

    /** The whole video, as large as the view holds with its aspect ratio kept, placed at the pivot. */
    public Matrix fitMatrix(int pivot) {
        return videoScaled(Math.min(viewSize.width / (float) videoSize.width, viewSize.height / (float) videoSize.height), pivot);
    }

    /** The video covering the whole view with its aspect ratio kept, cut away from the pivot. */
    public Matrix cropMatrix(int pivot) {
        return videoScaled(Math.max(viewSize.width / (float) videoSize.width, viewSize.height / (float) videoSize.height), pivot);
    }

    /** The video at scale times its own pixel size, placed at the pivot. */
    private Matrix videoScaled(float scale, int pivot) {
        return scaledMatrix(videoSize.width * scale / viewSize.width, videoSize.height * scale / viewSize.height, pivot);
    }
}
