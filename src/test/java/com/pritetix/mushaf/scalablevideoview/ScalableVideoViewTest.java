/*
 * Checks where ScalableVideoView places a 200x100 video inside a 400x400 view, first for a scale
 * type set through an XML attribute and then for one type from each group of scale types. placed()
 * lays the view out, builds the transform, and maps the view's corners through it.
 */
package com.pritetix.mushaf.scalablevideoview;

import static org.junit.Assert.assertArrayEquals;

import android.graphics.Matrix;

import com.pritetix.mushaf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScalableVideoViewTest {
    /** Where a 200x100 video lands in a 400x400 view: left, top, right, bottom. */
    static float[] placed(ScalableVideoView view) {
        view.layout(0, 0, 400, 400);
        view.updateTransform(200, 100);
        float[] corners = {0, 0, 400, 400};
        // Mapping the view's corners (0,0) and (400,400) gives where the video's rectangle lands.
        // For example, NONE maps them to 200x100, which is the unscaled video at the top left.
        view.getTransform(new Matrix()).mapPoints(corners);
        return corners;
    }

    @Test public void eachScaleTypeFamilyPlacesTheVideo() {
        ScalableVideoView view = new ScalableVideoView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.scalableType, "centerCrop").build());
        // centerCrop scales the video by 4 to 800x400, which fills the height, and centres it
        // horizontally: (400 - 800) / 2 = -200, so it spans -200 to 600.
        assertArrayEquals(new float[] {-200, 0, 600, 400}, placed(view), 0.01f);
        Object[][] cases = {
            {ScaleType.NONE, new float[] {0, 0, 200, 100}},
            {ScaleType.FIT_XY, new float[] {0, 0, 400, 400}},
            {ScaleType.FIT_END, new float[] {0, 200, 400, 400}},
            {ScaleType.RIGHT_BOTTOM, new float[] {200, 300, 400, 400}},
            {ScaleType.CENTER_INSIDE, new float[] {100, 150, 300, 250}},
        };
        for (Object[] c : cases) {
            view.scaleType = (ScaleType) c[0];
            assertArrayEquals(c[0].toString(), (float[]) c[1], placed(view), 0.01f);
        }
    }
}
