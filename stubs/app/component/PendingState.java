// Google Mobile Ads stand-in: a type of the SDK's internal wiring.
package app.component;

public final class PendingState {
}
