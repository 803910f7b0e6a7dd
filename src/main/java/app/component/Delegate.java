package app.component;

/**
 * The object a DelegateHolder holds.
 */
public interface Delegate {
}
