/*
 * Unchecked exception built from an HTTP response, e.g. message "HTTP 404 Not Found", with the
 * status code copied out.
 */
package unnamed;

public final class HttpException extends RuntimeException {
    public final transient HttpResponse response;
    public final int code;

    public HttpException(HttpResponse httpResponse) {
        super("HTTP " + httpResponse.raw.code + " " + httpResponse.raw.message);
        this.code = httpResponse.raw.code;
        this.response = httpResponse;
    }
}
