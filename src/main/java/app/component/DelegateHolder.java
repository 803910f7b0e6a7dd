/*
 * Mutable holder with a public delegate field; neither constructor assigns it.
 */
package app.component;

public final class DelegateHolder implements DelegateSource {
    public Delegate delegate;

    public DelegateHolder() {}

    public DelegateHolder(int i) {}
}
