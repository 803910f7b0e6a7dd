package callbacks;

/**
 * Receives a value to apply settings to.
 */
public interface ValueCallback {
    void applyMaxRepeats(Object value);
}
