// Google Mobile Ads stand-in: the SDK's provider type.
package app.component;

public interface Provider extends javax.inject.Provider<Object> {
}
