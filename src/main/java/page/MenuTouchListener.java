package page;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.pritetix.mushaf.R;

/**
 * Closes the slide-in page menu when its overlay is touched outside the menu rows: the menu
 * slides out to the right and is taken off the screen.
 */
public final class MenuTouchListener implements View.OnTouchListener {
    public final Activity activity;
    public final RelativeLayout layout;

    public MenuTouchListener(Activity activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && layout.getParent() != null) {
            layout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_right_out));
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
        return true;
    }
}
