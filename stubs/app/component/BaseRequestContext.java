// Google Mobile Ads stand-in: base of the SDK's request context.
package app.component;

public class BaseRequestContext {
    public ContextSettings settings;
    public ContextParams params;
}
