package display;

/**
 * The app-wide display configuration of in-app message dialogs.
 */
public final class DisplayConfig {
}
