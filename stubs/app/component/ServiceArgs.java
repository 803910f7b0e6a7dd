// Google Mobile Ads stand-in: arguments of one SDK service request.
package app.component;

public final class ServiceArgs {
    public Object source, target, alias;

    public RequestDetails details() {
        return new RequestDetails(source, target, alias);
    }
}
