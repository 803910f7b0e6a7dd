// Google Mobile Ads stand-in: a factory helper of the SDK's wiring.
package app.component;

public final class StringFormats {
    private StringFormats() {
    }

    /** A provider built on the given inputs. */
    public static DependencyProvider combine(SetBinding set, int kind) {
        return new StandInFactory(set, kind);
    }
}
