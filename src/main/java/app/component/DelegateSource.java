package app.component;

/**
 * Something that holds a Delegate.
 */
public interface DelegateSource {
}
