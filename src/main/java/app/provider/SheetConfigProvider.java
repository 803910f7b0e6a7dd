/*
 * Supplies the SheetSettings stored in DialogHolder through the javax.inject Provider interface.
 */
package app.provider;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import settings.SheetSettings;

public final class SheetConfigProvider implements Provider
{
    public final DialogHolder holder;
    
    public SheetConfigProvider(final DialogHolder holder) {
        this.holder = holder;
    }
    
    @Override
    public final Object get() {
        final SheetSettings sheetSettings = this.holder.sheetSettings;
        // A null sheetSettings fails here with NullPointerException and this message.
        Preconditions.checkNotNull(sheetSettings, "Cannot return null from a non-@Nullable @Provides method");
        return sheetSettings;
    }
}
