// Google Mobile Ads stand-in: a type of the SDK's internal wiring.
package factories;

public final class CursorConfig {
}
