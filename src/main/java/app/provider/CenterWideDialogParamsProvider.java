/*
 * Builds a new DialogLayoutParams on each get from the current display metrics. It uses 80% of
 * screen height and 70% of width, centred, with dim 0.6 and full alpha 1.0. Cancel, cancel on
 * outside touch and focus are all off.
 */
package app.provider;

import android.util.DisplayMetrics;
import android.view.Gravity;

import javax.inject.Provider;
import ui.DialogLayoutParams;

public final class CenterWideDialogParamsProvider implements Provider
{
    public final DialogModule module;
    public final Provider<DisplayMetrics> metricsProvider;
    
    public CenterWideDialogParamsProvider(final DialogModule module, final DisplayMetricsProvider metricsProvider) {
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
        // On a 1080 × 1920 display this gives a height of 1536 and a width of 756, both truncated
        // toward zero.
        dialogLayoutParams.heightPx = (int)(displayMetrics.heightPixels * 0.8);
        dialogLayoutParams.widthPx = (int)(displayMetrics.widthPixels * 0.7f);
        dialogLayoutParams.dimAmount = 0.6f;
        dialogLayoutParams.alpha = 1.0f;
        dialogLayoutParams.gravity = Gravity.CENTER;
        dialogLayoutParams.flags = 327970;
        dialogLayoutParams.layoutWidth = -2;
        dialogLayoutParams.layoutHeight = -2;
        final Boolean enabled = Boolean.FALSE;
        dialogLayoutParams.cancelable = enabled;
        dialogLayoutParams.canceledOnTouchOutside = enabled;
        dialogLayoutParams.focusable = enabled;
        return dialogLayoutParams;
    }
}
