/*
 * Shows a MediaPlayer's video on a TextureView and scales or positions the frame with a matrix
 * chosen by the current ScaleType. A MediaPlayer is created lazily the first time a data source is
 * set, and reset on later calls; the view registers itself both for the player's video-size events
 * and for its own surface-texture events. Once the texture is available its Surface is handed to
 * the player. Each time the video size changes, updateTransform builds a ScaleMatrixCalculator
 * from the view and video sizes and applies the resulting matrix. Detaching from the window stops,
 * releases and drops the player.
 */
package com.pritetix.mushaf.scalablevideoview;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.pritetix.mushaf.R;

import java.io.FileDescriptor;
import java.io.IOException;

public class ScalableVideoView extends TextureView implements TextureView.SurfaceTextureListener, MediaPlayer.OnVideoSizeChangedListener {
    /**
     * Null until a data source is set or prepareMediaPlayer runs, and null again after detaching;
     * the getters and listener setters dereference it directly, so they must be called while a
     * player exists.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Read on every updateTransform call; it changes only through the XML attribute in the
     * constructor or through setScalableType.
     */
    public ScaleType scaleType = ScaleType.NONE;

    public ScalableVideoView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        if (attrs == null) {
            return;
        }

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScalableVideoView, 0, 0);
        if (a == null) {
            return;
        }

        // The first styled attribute is an ordinal into ScaleType.values(). It defaults to 0,
        // the first constant.
        int scalableType = a.getInt(R.styleable.ScalableVideoView_scalableType, 0);
        a.recycle();
        // The attribute value must be a valid ordinal; a value of ScaleType.values().length or
        // more makes this array lookup throw.
        this.scaleType = ScaleType.values()[scalableType];
    }

    /**
     * Every setDataSource overload calls this first: the first call creates the player and wires
     * both listeners, and later calls reset the existing player so it can accept a new source.
     */
    public final void prepareMediaPlayer() {
        if (this.mediaPlayer == null) {
            this.mediaPlayer = new MediaPlayer();
            this.mediaPlayer.setOnVideoSizeChangedListener(this);
            setSurfaceTextureListener(this);
        } else {
            this.mediaPlayer.reset();
        }
    }

    public int getCurrentPosition() {
        return this.mediaPlayer.getCurrentPosition();
    }

    public int getDuration() {
        return this.mediaPlayer.getDuration();
    }

    public int getVideoHeight() {
        return this.mediaPlayer.getVideoHeight();
    }

    public int getVideoWidth() {
        return this.mediaPlayer.getVideoWidth();
    }

    /**
     * The sizes come from the player's size callback or from its current dimensions, and the
     * matrix is applied with setTransform on top of the TextureView's own fitting of the frame
     * into the view.
     */
    public final void updateTransform(int videoWidth, int videoHeight) {
        Matrix matrix = null;
        // The player reports 0 by 0 before it knows the video size, and dividing by a zero size
        // would give no usable matrix, so the current transform is left as it is.
        if (videoWidth == 0 || videoHeight == 0) {
            return;
        }

        ViewSize viewSize = new ViewSize(getWidth(), getHeight());
        ViewSize videoSize = new ViewSize(videoWidth, videoHeight);
        ScaleMatrixCalculator scaleMatrixCalculator = new ScaleMatrixCalculator(viewSize, videoSize);

        // This dispatches on the ordinal, so the case numbers must follow the declaration order of
        // ScaleType. Reordering the constants changes which matrix is built.
        switch (this.scaleType.ordinal()) {
            case 0:
                // The scale factors are the video-to-view ratios; for a 1920 by 1080 video in a
                // 960 by 540 view both are 2.0.
                matrix = scaleMatrixCalculator.scaledMatrix(((float) videoSize.width / (float) viewSize.width), ((float) videoSize.height / (float) viewSize.height), 1);
                break;

            case 1:
                matrix = scaleMatrixCalculator.scaledMatrix(1.0f, 1.0f, 1);
                break;

            case 2:
                matrix = scaleMatrixCalculator.fitMatrix(1);
                break;

            case 3:
                matrix = scaleMatrixCalculator.fitMatrix(5);
                break;

            case 4:
                matrix = scaleMatrixCalculator.fitMatrix(9);
                break;

            case 5:
                matrix = scaleMatrixCalculator.positionedMatrix(1);
                break;

            case 6:
                matrix = scaleMatrixCalculator.positionedMatrix(2);
                break;

            case 7:
                matrix = scaleMatrixCalculator.positionedMatrix(3);
                break;

            case 8:
                matrix = scaleMatrixCalculator.positionedMatrix(4);
                break;

            case 9:
                matrix = scaleMatrixCalculator.positionedMatrix(5);
                break;

            case 10:
                matrix = scaleMatrixCalculator.positionedMatrix(6);
                break;

            case 11:
                matrix = scaleMatrixCalculator.positionedMatrix(7);
                break;

            case 12:
                matrix = scaleMatrixCalculator.positionedMatrix(8);
                break;

            case 13:
                matrix = scaleMatrixCalculator.positionedMatrix(9);
                break;

            case 14:
                matrix = scaleMatrixCalculator.cropMatrix(1);
                break;

            case 15:
                matrix = scaleMatrixCalculator.cropMatrix(2);
                break;

            case 16:
                matrix = scaleMatrixCalculator.cropMatrix(3);
                break;

            case 17:
                matrix = scaleMatrixCalculator.cropMatrix(4);
                break;

            case 18:
                matrix = scaleMatrixCalculator.cropMatrix(5);
                break;

            case 19:
                matrix = scaleMatrixCalculator.cropMatrix(6);
                break;

            case 20:
                matrix = scaleMatrixCalculator.cropMatrix(7);
                break;

            case 21:
                matrix = scaleMatrixCalculator.cropMatrix(8);
                break;

            case 22:
                matrix = scaleMatrixCalculator.cropMatrix(9);
                break;

            case 23:
                // The positioned matrix is used only when the video fits inside the view in both
                // dimensions: a 640 by 360 video in a 1080 by 1920 view takes this branch, while a
                // 1920 by 1080 video in the same view falls back to fitMatrix.
                if (videoSize.width <= viewSize.width && videoSize.height <= viewSize.height) {
                    matrix = scaleMatrixCalculator.positionedMatrix(1);
                } else {
                    matrix = scaleMatrixCalculator.fitMatrix(1);
                }
                break;

            case 24:
                if (videoSize.width <= viewSize.width && videoSize.height <= viewSize.height) {
                    matrix = scaleMatrixCalculator.positionedMatrix(5);
                } else {
                    matrix = scaleMatrixCalculator.fitMatrix(5);
                }
                break;

            case 25:
                if (videoSize.width <= viewSize.width && videoSize.height <= viewSize.height) {
                    matrix = scaleMatrixCalculator.positionedMatrix(9);
                } else {
                    matrix = scaleMatrixCalculator.fitMatrix(9);
                }
                break;
        }

        // Matrix stays null only for an ordinal above 25, and then the previous transform is kept.
        if (matrix != null) {
            setTransform(matrix);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // The player is stopped only while playing, then reset and released, and the field is
        // cleared so that a later prepareMediaPlayer builds a new player.
        super.onDetachedFromWindow();
        if (this.mediaPlayer == null) {
            return;
        }

        if (this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.stop();
        }
        this.mediaPlayer.reset();
        this.mediaPlayer.release();
        this.mediaPlayer = null;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        Surface surface = new Surface(surfaceTexture);
        // The view stays registered as the texture listener after the player is released, so a
        // texture that becomes available without a player is ignored.
        if (this.mediaPlayer != null) {
            this.mediaPlayer.setSurface(surface);
        }

    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning false tells TextureView that it must not release the SurfaceTexture itself
        // after this callback.
        return false;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        // Fired by the player whenever it learns or changes the frame size, so the matrix follows
        // the actual video dimensions.
        updateTransform(width, height);
    }

    public void setAssetData(String assetName) throws IOException {
        // The asset must be stored so that a file descriptor can be opened on it; openFd throws
        // for compressed assets.
        setDataSource(getContext().getAssets().openFd(assetName));
    }

    /**
     * An asset descriptor can cover a slice of a larger file, so the offset and length are passed
     * along with it. The descriptor is closed after the player has taken or refused it.
     */
    public void setDataSource(AssetFileDescriptor assetFileDescriptor) throws IOException {
        FileDescriptor fileDescriptor = assetFileDescriptor.getFileDescriptor();
        long startOffset = assetFileDescriptor.getStartOffset();
        long length = assetFileDescriptor.getLength();
        prepareMediaPlayer();
        try {
            this.mediaPlayer.setDataSource(fileDescriptor, startOffset, length);
        } finally {
            assetFileDescriptor.close();
        }
    }

    public void setDataSource(FileDescriptor fileDescriptor) throws IOException {
        prepareMediaPlayer();
        this.mediaPlayer.setDataSource(fileDescriptor);
    }

    public void setDataSource(String path) throws IOException {
        prepareMediaPlayer();
        this.mediaPlayer.setDataSource(path);
    }

    public void setLooping(boolean looping) {
        // This and the listener setters below only forward to the current player, so listeners
        // must be set again after a new player is created on reattachment.
        this.mediaPlayer.setLooping(looping);
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener) {
        this.mediaPlayer.setOnCompletionListener(onCompletionListener);
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener onErrorListener) {
        this.mediaPlayer.setOnErrorListener(onErrorListener);
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener onInfoListener) {
        this.mediaPlayer.setOnInfoListener(onInfoListener);
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener onPreparedListener) {
        this.mediaPlayer.setOnPreparedListener(onPreparedListener);
    }

    public void setRawData(int rawDataResId) throws IOException {
        // The raw resource is opened as a slice of the package file, so it goes through the
        // AssetFileDescriptor overload that passes the offset and length and closes the
        // descriptor.
        AssetFileDescriptor assetFileDescriptor = getResources().openRawResourceFd(rawDataResId);
        setDataSource(assetFileDescriptor);
    }

    public void setScalableType(ScaleType scalableType) {
        this.scaleType = scalableType;
        // Reapplies the matrix at once using the player's current video size; before the size is
        // known this is 0 by 0 and nothing changes.
        updateTransform(getVideoWidth(), getVideoHeight());
    }
}
