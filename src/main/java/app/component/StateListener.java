/*
 * Callback interface for active and inactive state changes.
 */
package app.component;

public interface StateListener {
    void onActive();

    void onInactive();
}
