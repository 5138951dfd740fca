package unnamed;

/** An HTTP call's response (as retrofit2.Response): the raw status line and the decoded body. */
public final class HttpResponse {
    public final Raw raw;
    public final Object body;
    public final Object errorBody;

    public HttpResponse(Raw raw, Object body, Object errorBody) {
        this.raw = raw;
        this.body = body;
        this.errorBody = errorBody;
    }

    public boolean isSuccessful() {
        return raw.isSuccessful();
    }

    /** The status line of the raw response. */
    public static final class Raw {
        public final int code;
        public final String message;

        public Raw(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public boolean isSuccessful() {
            return code >= 200 && code < 300;
        }
    }
}
