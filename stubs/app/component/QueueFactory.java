// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class QueueFactory extends StandInFactory {
    public QueueFactory(Object... inputs) {
        super(inputs);
    }
}
