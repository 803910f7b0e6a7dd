package app.audio;

/**
 * The highlight state of a recitation player. Each new AudioPlayer2 puts a fresh one in
 * StaticObjects.highlightState, which marks it as the current player's state.
 */
public final class HighlightState {
}
