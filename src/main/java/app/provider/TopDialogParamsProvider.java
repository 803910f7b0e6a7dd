/*
 * Builds a new DialogLayoutParams on each get for a dialog anchored at the top, with values
 * matching TopDialogAltParamsProvider. It uses half the screen height and 90% of width, with dim
 * and alpha 0.3. Cancel, cancel on outside touch and focus are on.
 */
package app.provider;

import android.util.DisplayMetrics;
import android.view.Gravity;

import javax.inject.Provider;
import ui.DialogLayoutParams;

public final class TopDialogParamsProvider implements Provider
{
    public final DialogModule module;
    public final Provider<DisplayMetrics> metricsProvider;
    
    public TopDialogParamsProvider(final DialogModule module, final DisplayMetricsProvider metricsProvider) {
        this.module = module;
        this.metricsProvider = metricsProvider;
    }
    
    @Override
    public final Object get() {
        final DialogModule module = this.module;
        final DisplayMetrics displayMetrics = this.metricsProvider.get();
        // getClass throws NullPointerException when module is null, so a missing module fails
        // before any params are built.
        module.getClass();
        final DialogLayoutParams dialogLayoutParams = new DialogLayoutParams();
        dialogLayoutParams.dimAmount = 0.3f;
        dialogLayoutParams.alpha = 0.3f;
        // On a 1080 × 1920 display this gives a height of 960 and a width of 972.
        dialogLayoutParams.heightPx = (int)(displayMetrics.heightPixels * 0.5f);
        dialogLayoutParams.widthPx = (int)(displayMetrics.widthPixels * 0.9f);
        dialogLayoutParams.gravity = Gravity.TOP;
        dialogLayoutParams.flags = 65824;
        dialogLayoutParams.layoutWidth = -1;
        dialogLayoutParams.layoutHeight = -2;
        final Boolean enabled = Boolean.TRUE;
        dialogLayoutParams.cancelable = enabled;
        dialogLayoutParams.canceledOnTouchOutside = enabled;
        dialogLayoutParams.focusable = enabled;
        return dialogLayoutParams;
    }
}
