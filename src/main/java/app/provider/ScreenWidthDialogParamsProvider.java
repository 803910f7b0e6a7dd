/*
 * Builds a new DialogLayoutParams on each get from the current display metrics. It uses 80% of
 * screen height and full width, centred, with full dim and alpha 0.4. Cancel, cancel on outside
 * touch and focus are all off.
 */
package app.provider;

import android.util.DisplayMetrics;
import android.view.Gravity;

import javax.inject.Provider;
import ui.DialogLayoutParams;

public final class ScreenWidthDialogParamsProvider implements Provider
{
    public final DialogModule module;
    public final Provider<DisplayMetrics> metricsProvider;
    
    public ScreenWidthDialogParamsProvider(final DialogModule module, final DisplayMetricsProvider metricsProvider) {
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
        // For example, a 1080 × 1920 display gives a height of 1536 and a width of 1080.
        dialogLayoutParams.heightPx = (int)(displayMetrics.heightPixels * 0.8);
        dialogLayoutParams.widthPx = displayMetrics.widthPixels;
        dialogLayoutParams.dimAmount = 1.0f;
        dialogLayoutParams.alpha = 0.4f;
        dialogLayoutParams.gravity = Gravity.CENTER;
        dialogLayoutParams.flags = 327938;
        dialogLayoutParams.layoutWidth = -1;
        dialogLayoutParams.layoutHeight = -1;
        final Boolean enabled = Boolean.FALSE;
        dialogLayoutParams.cancelable = enabled;
        dialogLayoutParams.canceledOnTouchOutside = enabled;
        dialogLayoutParams.focusable = enabled;
        return dialogLayoutParams;
    }
}
