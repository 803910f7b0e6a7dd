package accessibility;

import android.view.View;

/**
 * A command performed on a view, such as an accessibility action. Returns whether it was handled.
 */
public interface ViewCommand {
    boolean perform(View view);
}
