// Google Mobile Ads stand-in: a type of the SDK's internal wiring.
package pe;

public final class PendingState {
}
