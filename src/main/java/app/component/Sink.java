package app.component;

/**
 * Receiver that a FlagTracker is made for.
 */
public interface Sink {
}
