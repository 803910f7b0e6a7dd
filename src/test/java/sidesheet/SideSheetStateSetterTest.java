/*
 * Puts a 100 px wide, full-height view with a SideSheetBehavior in a CoordinatorLayout and checks
 * that SideSheetStateSetter refuses state 1, STATE_DRAGGING in SideSheetBehavior, but moves the
 * sheet to STATE_HIDDEN.
 */
package sidesheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SideSheetStateSetterTest {
    @Test public void movesTheSheetButNotToDraggingOrSettling() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CoordinatorLayout parent = new CoordinatorLayout(activity);
        View sheet = new View(activity);
        SideSheetBehavior<View> behavior = new SideSheetBehavior<>();
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(100, -1);
        params.setBehavior(behavior);
        parent.addView(sheet, params);
        activity.setContentView(parent);
        // Idling lets the layout pass run, so the behavior is attached to a laid-out sheet before
        // any state is set.
        shadowOf(Looper.getMainLooper()).idle();

        // The exception can come from the constructor or from perform; both run inside the lambda.
        assertThrows(IllegalArgumentException.class, () -> new SideSheetStateSetter(behavior, 1).perform(sheet));
        assertTrue(new SideSheetStateSetter(behavior, SideSheetBehavior.STATE_HIDDEN).perform(sheet));
        // Two seconds of looper time lets the settle animation end, after which the behavior
        // reports HIDDEN.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(SideSheetBehavior.STATE_HIDDEN, behavior.getState());
    }
}
