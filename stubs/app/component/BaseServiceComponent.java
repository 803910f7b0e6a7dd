// Google Mobile Ads stand-in: base of the SDK's service component.
package app.component;

public abstract class BaseServiceComponent {
    public abstract ServiceContext createContext();

    public abstract TaskQueue taskQueue();

    public abstract HandlerSet handlers();

    public abstract Mediator mediator();

    public abstract Metrics metrics();
}
