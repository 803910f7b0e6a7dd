// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class ConverterBinding extends StandInFactory {
    public ConverterBinding(Object... inputs) {
        super(inputs);
    }
}
