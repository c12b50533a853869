package http;

/** HTTP status codes that the app's uploads check. */
public final class HttpCodes {
    public static final int SUCCESS = 200;

    private HttpCodes() {
    }
}
