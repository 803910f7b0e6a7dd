/*
 * Passes a caller-built Intent straight through and reports the raw result code with its data as
 * an ActivityResult.
 */
package activityresult;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;

import kotlin.jvm.internal.Intrinsics;

public final class IntentPassthroughContract extends ActivityResultContract {
    @Override
    public final Intent createIntent(ComponentActivity context, Object object) {
        // Input must already be an Intent; it is returned unchanged.
        Intent intent = (Intent) object;
        Intrinsics.checkNotNullParameter(context, "context");
        return intent;
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }
}
