/*
 * Supplies the DialogLayoutParams already stored in DialogHolder, not a new one built from display
 * metrics.
 */
package app.provider;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import ui.DialogLayoutParams;

public final class DialogParamsProvider implements Provider
{
    public final DialogHolder holder;
    
    public DialogParamsProvider(final DialogHolder holder) {
        this.holder = holder;
    }
    
    @Override
    public final Object get() {
        final DialogLayoutParams params = this.holder.params;
        // A null params fails here with NullPointerException and this message.
        Preconditions.checkNotNull(params, "Cannot return null from a non-@Nullable @Provides method");
        return params;
    }
}
