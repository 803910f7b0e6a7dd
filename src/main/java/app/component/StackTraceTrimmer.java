package app.component;

/**
 * Shortens a stack trace.
 */
public interface StackTraceTrimmer {
    StackTraceElement[] compactTrace(StackTraceElement[] trace);
}
