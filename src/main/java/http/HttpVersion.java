package http;

/**
 * HTTP protocol versions a status line can carry.
 */
public enum HttpVersion {
    HTTP_1_0,
    HTTP_1_1
}
