/*
 * Builds a new DialogLayoutParams on each get from the current display metrics. It uses 80% of
 * screen height and full screen width, centred, with full dim and alpha 0.5. Cancel, cancel on
 * outside touch and focus are all off.
 */
package app.provider;

import android.util.DisplayMetrics;
import android.view.Gravity;

import javax.inject.Provider;
import ui.DialogLayoutParams;

public final class CenterDialogParamsProvider implements Provider
{
    public final DialogModule module;
    public final Provider<DisplayMetrics> metricsProvider;
    
    public CenterDialogParamsProvider(final DialogModule module, final DisplayMetricsProvider metricsProvider) {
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
        // Truncated toward zero: a 1920-pixel-high display gives (int)(1920 * 0.8) = 1536.
        dialogLayoutParams.heightPx = (int)(displayMetrics.heightPixels * 0.8);
        dialogLayoutParams.widthPx = displayMetrics.widthPixels;
        dialogLayoutParams.dimAmount = 1.0f;
        dialogLayoutParams.alpha = 0.5f;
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
