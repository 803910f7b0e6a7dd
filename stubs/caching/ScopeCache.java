// Google Mobile Ads stand-in: a type of the SDK's internal wiring.
package caching;

public final class ScopeCache {
}
