package display;

import javax.inject.Provider;

/**
 * Makes the DisplayConfig; one shared instance is held by Holder.
 */
public final class DisplayConfigFactory implements Provider<DisplayConfig> {
    @Override
    public DisplayConfig get() {
        return new DisplayConfig();
    }

    public static final class Holder {
        public static final DisplayConfigFactory INSTANCE = new DisplayConfigFactory();
    }
}
