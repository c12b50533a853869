/*
 * Forwards a named request to the runtime's registered callbacks and defines the callback, error
 * and response types that carry its result. When no runtime callbacks are registered, the request
 * is dropped and this code never invokes the callback.
 */
package request;

import album.logging.AppRuntime;

import org.json.JSONObject;

public class RequestHelper2 {

    public static void request(String cell, boolean async, JSONObject paramJson, Callback2 callback) {
        if (AppRuntime.getCallbacks() != null) {
            AppRuntime.getCallbacks().startRequest(cell, async, paramJson, callback);
        }
    }

    public interface Callback2 {

        void onSuccess(Response2 response);

        void onError(RequestError error);
    }

    public static class RequestError {

        private Throwable cause;

        public RequestError(Throwable throwable) {
            cause = throwable;
        }

        @Override
        public String toString() {
            // Returns an empty string when built with a null cause.
            return cause != null ? cause.getMessage() : "";
        }
    }

    public static class Response2 {

        private final String value;

        public Response2(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
