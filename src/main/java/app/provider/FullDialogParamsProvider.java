/*
 * Builds a new DialogLayoutParams on each get from the current display metrics. It uses 90% of
 * screen height and width, centred, with alpha and dim both 0.8. Cancel, cancel on outside touch
 * and focus are all off.
 */
package app.provider;

import android.util.DisplayMetrics;
import android.view.Gravity;

import javax.inject.Provider;
import ui.DialogLayoutParams;

public final class FullDialogParamsProvider implements Provider
{
    public final DialogModule module;
    public final Provider<DisplayMetrics> metricsProvider;
    
    public FullDialogParamsProvider(final DialogModule module, final DisplayMetricsProvider metricsProvider) {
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
        // On a 1080 × 1920 display: height (int)(1920 * 0.9f) = 1728 and width (int)(1080 * 0.9f)
        // = 972.
        dialogLayoutParams.heightPx = (int)(displayMetrics.heightPixels * 0.9f);
        dialogLayoutParams.widthPx = (int)(displayMetrics.widthPixels * 0.9f);
        dialogLayoutParams.alpha = 0.8f;
        dialogLayoutParams.dimAmount = 0.8f;
        dialogLayoutParams.gravity = Gravity.CENTER;
        dialogLayoutParams.flags = 327938;
        dialogLayoutParams.layoutWidth = -2;
        dialogLayoutParams.layoutHeight = -2;
        final Boolean enabled = Boolean.FALSE;
        dialogLayoutParams.cancelable = enabled;
        dialogLayoutParams.canceledOnTouchOutside = enabled;
        dialogLayoutParams.focusable = enabled;
        return dialogLayoutParams;
    }
}
