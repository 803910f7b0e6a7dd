/*
 * Groups the sheet settings, dialog layout params and Application read by SheetConfigProvider,
 * DialogParamsProvider and, for its inflater, ModuleProvider.
 */
package app.provider;

import android.app.Application;

import settings.SheetSettings;
import ui.DialogLayoutParams;

public final class DialogHolder
{
    public final SheetSettings sheetSettings;
    public final DialogLayoutParams params;
    public final Application context;
    
    public DialogHolder(final SheetSettings sheetSettings, final DialogLayoutParams params, final Application context) {
        this.sheetSettings = sheetSettings;
        this.params = params;
        this.context = context;
    }
}
