// Google Mobile Ads stand-in: the SDK's URL module.
package app.component;

public final class UrlModule extends StandIn {
    public static final ModuleSettings settings = new ModuleSettings();
    public static final DependencyProvider buildUrlFactory = new StandInFactory();

    public UrlModule(Object... parts) {
        super(parts);
    }
}
