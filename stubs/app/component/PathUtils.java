// Google Mobile Ads stand-in: a factory helper of the SDK's wiring.
package app.component;

public final class PathUtils {
    private PathUtils() {
    }

    /** A provider built on the given inputs. */
    public static DependencyProvider derive(DependencyProvider source, DependencyProvider store, int kind) {
        return new StandInFactory(source, store, kind);
    }
}
