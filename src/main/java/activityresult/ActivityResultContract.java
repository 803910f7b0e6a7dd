/*
 * Base contract: createIntent builds an Intent from input, parseResult converts a result code and
 * Intent into output, and getSynchronousResult can answer without launching.
 */
package activityresult;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public abstract class ActivityResultContract<I, O> {
    public static final class SynchronousResult<T> {
        public final T value;

        /**
         * Unchecked cast to T; callers must pass a Serializable of the expected type.
         */
        public SynchronousResult(Serializable value) {
            this.value = (T) value;
        }

    }

    public abstract Intent createIntent(ComponentActivity context, Object input);


    public SynchronousResult getSynchronousResult(ComponentActivity context, Object object) {
        Intrinsics.checkNotNullParameter(context, "context");
        return null;
    }

    public abstract O parseResult(int resultCode, Intent intent);
}
