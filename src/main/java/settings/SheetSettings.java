package settings;

/**
 * The settings object of the dialog module (DialogHolder.sheetSettings), handed out as it is by
 * SheetConfigProvider; nothing reads its contents.
 */
public final class SheetSettings {
}
