// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class DataSource extends StandInFactory {
    public DataSource(Object... inputs) {
        super(inputs);
    }
}
