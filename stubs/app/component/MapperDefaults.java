// Google Mobile Ads stand-in: default settings of the SDK's response mapper.
package app.component;

public final class MapperDefaults {
    public static final ModuleSettings settings = new ModuleSettings();

    private MapperDefaults() {
    }
}
