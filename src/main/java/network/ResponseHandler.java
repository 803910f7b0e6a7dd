package network;

/**
 * Callbacks of a remote response: Listener receives a parsed response, ErrorListener a failure.
 * The plugin listeners that implement them only carry the request's data.
 */
public final class ResponseHandler {
    private ResponseHandler() {
    }

    public interface Listener<T> {
    }

    public interface ErrorListener {
    }
}
