package app.component;

/**
 * Options that take the repeat limit of a trace compactor.
 */
public interface TraceOptions {
    void setMaxRepeats(int maxRepeats);
}
