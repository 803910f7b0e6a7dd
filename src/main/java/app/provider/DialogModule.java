package app.provider;

/**
 * Module of the dialog layout format providers; it holds no state.
 */
public final class DialogModule {
}
