package component;

/**
 * Module of GlideRequestManagerProvider; it holds no state.
 */
public final class GlideModule {
}
