// Google Mobile Ads stand-in: the SDK's provider type of the per-request graphs.
package app.component;

public interface DependencyProvider extends Provider {
}
