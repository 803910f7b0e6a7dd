// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class ListSourceFactory extends StandInFactory {
    public ListSourceFactory(Object... inputs) {
        super(inputs);
    }
}
